package pion.tech.numberlocator.framework.presentation.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import pion.tech.numberlocator.framework.presentation.splash.SplashFragment

/**
 * Builds SplashFragment with the injected Glide RequestManager; every other class gets the default
 * no-argument construction.
 */
class MainFragmentFactory @Inject constructor(private val glide: RequestManager) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            SplashFragment::class.java.name -> SplashFragment(glide)
            else -> super.instantiate(classLoader, className)
        }
}
