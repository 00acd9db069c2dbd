/*
 * Checks the main navigation graph from R.xml.nav_main by driving a NavController through its
 * actions and asserting where each one lands. A navigator registered under the name "fragment"
 * gives plain NavDestinations, so no screen is ever created. The one test walks the app's flow in
 * order: splash to language to onboarding to Home, each Home branch out and back, the number
 * routes with their "number" argument, and the settings-to-language path back through the splash.
 * All steps share one controller and back stack, so each step starts where the previous one left
 * off.
 */
package pion.tech.numberlocator

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavGraphTest {

    /** Keeps the destinations as plain ones, so the graph is checked without creating the screens. */
    @Navigator.Name("fragment")
    private class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination unchanged tells the controller to push it as the new current
         * entry; a null return would mean nothing was added to the back stack.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
        /**
         * Reporting true lets the controller drop the top entry on every pop.
         */
        override fun popBackStack() = true
    }

    private val nav = NavController(RuntimeEnvironment.getApplication()).apply {
        // The navigator has to be added before setGraph, because the graph's destinations are
        // built by whichever navigator is registered under their name.
        navigatorProvider.addNavigator(PlainNavigator())
        setGraph(R.xml.nav_main)
    }

    private fun go(action: Int, to: Int, args: Bundle? = null) {
        nav.navigate(action, args)
        // The message is the action's resource entry name, so a failure names the action that went
        // to the wrong screen.
        assertEquals(RuntimeEnvironment.getApplication().resources.getResourceEntryName(action), to, nav.currentDestination?.id)
    }

    @Test
    fun everyActionLeadsToItsScreen() {
        // The graph's start destination is the splash.
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        go(R.id.action_splashFragment_to_languageFragment, R.id.languageFragment)
        go(R.id.action_languageFragment_to_onboardFragment, R.id.onboardFragment)
        go(R.id.action_onboardFragment_to_homeFragment, R.id.homeFragment)
        // onboarding and language leave the stack; the splash stays under home
        assertEquals(R.id.splashFragment, nav.previousBackStackEntry?.destination?.id)

        // Each Home action is followed by a pop, so the next pair starts from Home again.
        listOf(
            R.id.action_homeFragment_to_myLocationFragment to R.id.myLocationFragment,
            R.id.action_homeFragment_to_areaCodeFragment to R.id.areaCodeFragment,
            R.id.action_homeFragment_to_numberLocatorFragment to R.id.numberLocatorFragment,
            R.id.action_homeFragment_to_introFunctionFragment to R.id.introFunctionFragment
        ).forEach { (action, to) ->
            go(action, to)
            nav.popBackStack()
        }
        go(R.id.action_homeFragment_to_introFunctionFragment, R.id.introFunctionFragment)
        go(R.id.action_introFunctionFragment_to_inputNumberFragment, R.id.inputNumberFragment)
        // Passing false pops down to Home but keeps Home itself; the true result shows there was
        // something to pop.
        assertTrue(nav.popBackStack(R.id.homeFragment, false))

        go(R.id.action_homeFragment_to_inputNumberFragment, R.id.inputNumberFragment)
        go(R.id.action_inputNumberFragment_to_numberListFragment, R.id.numberListFragment)
        // The number goes in as an argument bundle, and the next line reads it back from the new
        // entry.
        go(R.id.action_numberListFragment_to_numberLocatorFragment, R.id.numberLocatorFragment, bundleOf("number" to "+84812345678"))
        assertEquals("+84812345678", nav.currentBackStackEntry?.arguments?.getString("number"))
        // This returns to the input screen, so the second locator route starts from there.
        assertTrue(nav.popBackStack(R.id.inputNumberFragment, false))
        go(R.id.action_inputNumberFragment_to_numberLocatorFragment, R.id.numberLocatorFragment, bundleOf("number" to "0812"))
        assertEquals("0812", nav.currentBackStackEntry?.arguments?.getString("number"))
        assertTrue(nav.popBackStack(R.id.homeFragment, false))

        // home -> locator without a number: the argument reads as empty
        go(R.id.action_homeFragment_to_numberLocatorFragment, R.id.numberLocatorFragment)
        assertEquals("", nav.currentBackStackEntry?.arguments?.getString("number"))
        nav.popBackStack()

        // language from settings returns through the splash
        go(R.id.action_homeFragment_to_settingFragment, R.id.settingFragment)
        go(R.id.action_settingFragment_to_languageFragment, R.id.languageFragment)
        assertTrue(nav.popBackStack(R.id.splashFragment, false))
        // From the splash, this action goes straight to Home, skipping language and onboarding.
        go(R.id.action_splashFragment_to_homeFragment, R.id.homeFragment)
    }
}
