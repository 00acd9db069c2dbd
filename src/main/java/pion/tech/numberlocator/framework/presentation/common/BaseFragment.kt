package pion.tech.numberlocator.framework.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * Inflates the screen's binding and hands the view to init and subscribeObserver. The CommonViewModel is the
 * activity's, so every screen shares it.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Assigned in onCreateView, so reading binding before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    val commonViewModel: CommonViewModel by activityViewModels()

    val navController: NavController get() = findNavController()

    abstract fun init(view: View)

    abstract fun subscribeObserver(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false because the fragment manager adds the returned root to the container
        // itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before subscribeObserver, so observers can rely on views that init has already
        // set up.
        init(view)
        subscribeObserver(view)
    }

    /** Navigates only while currentFragment is the current destination, so a second tap does nothing. */
    fun safeNav(currentFragment: Int, action: NavDirections) {
        if (isAdded && navController.currentDestination?.id == currentFragment) navController.navigate(action)
    }

    fun safeNav(currentFragment: Int, actionId: Int, args: Bundle? = null) {
        if (isAdded && navController.currentDestination?.id == currentFragment) navController.navigate(actionId, args)
    }

    /** As safeNav, after a full-screen ad: waits until the screen is resumed again before navigating. */
    fun safeNavFromInter(currentFragment: Int, action: NavDirections) =
        whenResumed { safeNav(currentFragment, action) }

    fun safeNavFromInter(currentFragment: Int, actionId: Int, args: Bundle? = null) =
        whenResumed { safeNav(currentFragment, actionId, args) }

    /**
     * Runs block at once when already resumed; otherwise it waits for the next ON_RESUME. If the
     * fragment is destroyed first, block never runs.
     */
    private fun whenResumed(block: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return block()
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer removes itself before running block, so a later resume does not
                    // navigate again.
                    source.lifecycle.removeObserver(this)
                    block()
                }
            }
        })
    }
}
