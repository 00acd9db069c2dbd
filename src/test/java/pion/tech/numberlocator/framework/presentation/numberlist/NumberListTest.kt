/*
 * Robolectric test for the number list, whose contacts tab and call-history tab are filled from
 * Host.phoneBook. The test reaches the list from Home through Input number and reads each tab's
 * rows from the ViewPager2's inner RecyclerView. It then picks rows and checks which number is
 * handed to the locator.
 */
package pion.tech.numberlocator.framework.presentation.numberlist

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.StartedApp
import pion.tech.numberlocator.Host
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity

@RunWith(RobolectricTestRunner::class)
class NumberListTest {
    @get:Rule val appRule = AppRule()

    /** The rows of a tab once the host's data is read (off the main thread). */
    private fun StartedApp.rows(page: Int): List<View> {
        // ViewPager2's first child is its internal RecyclerView; the page at the tab index is one
        // of its view holders, and that holder's item view is the list. Up to 100 tries, each
        // sleeping 20 ms and idling once.
        repeat(100) {
            val pages = activity.findViewById<ViewPager2>(R.id.viewPager)!!.getChildAt(0) as RecyclerView
            val list = pages.findViewHolderForAdapterPosition(page)?.itemView as RecyclerView?
            if (list != null && list.childCount > 0) return list.children.toList()
            Thread.sleep(20)
            idle(1)
        }
        error("tab $page shows no rows")
    }

    private fun View.texts() = listOf(R.id.txvName, R.id.txvNumber).map { findViewById<TextView>(it)!!.text.toString() }

    /**
     * Clicks the row, expects the locator, and returns its "number" argument only after going back
     * and checking that Input number is shown.
     */
    private fun StartedApp.pick(row: View): String? {
        row.performClick()
        idle(8)
        assertEquals(R.id.numberLocatorFragment, nav.currentDestination?.id)
        return nav.currentBackStackEntry?.arguments?.getString("number").also {
            back() // the locator's back skips the list, back to Input number
            assertEquals(R.id.inputNumberFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun contactsAndCallHistoryListTheHostsNumbersAndPickingOneSearchesItsDigits() = StartedApp(home = true).use { app ->
        Host.grant()
        // The contact with an empty number must not be listed, and the history number has no name,
        // so it shows as unknown.
        Host.phoneBook(listOf("Anna" to "+84 912-000-111", "No number" to ""), listOf("(091) 200-0333"))
        MainActivity.isOnBoardShowed = true
        app.click(R.id.btnNumberLocator)
        app.click(R.id.btnContact)

        val contacts = app.rows(0)
        assertEquals(listOf(listOf("Anna", "+84 912-000-111")), contacts.map { it.texts() })
        // The argument keeps only the digits: "+84 912-000-111" becomes 84912000111.
        assertEquals("84912000111", app.pick(contacts.single()))

        // Opens the list again from Input number and switches to the history tab.
        app.click(R.id.btnContact)
        app.click(R.id.btnPhoneHistory)
        val calls = app.rows(1)
        assertEquals(listOf(listOf("Unknown number", "(091) 200-0333")), calls.map { it.texts() })
        // Parentheses, spaces and the dash are dropped: "(091) 200-0333" becomes 0912000333.
        assertEquals("0912000333", app.pick(calls.single()))
    }
}
