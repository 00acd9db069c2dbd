/*
 * Tests the area-code screen, opened inside the running app by onScreen. The list should show one
 * row per entry in allFlags.json, filter by country name as text is typed, and return to Home on
 * back.
 */
package pion.tech.numberlocator.framework.presentation.areacode

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.ItemCountryCodeBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.idleUntil
import pion.tech.numberlocator.framework.presentation.onScreen

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class AreaCodeFragmentTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun listsEveryCountryWithItsCodesAndFiltersByNameAsTyped() = onScreen<AreaCodeFragment>(R.id.areaCodeFragment) { screen ->
        val countries = JSONArray(RuntimeEnvironment.getApplication().assets.open("allFlags.json").reader().readText()).length()
        val list = screen.binding.rcvAreaCode
        // The rows load off the main thread; childCount above zero means rows are laid out, not
        // just counted.
        assertTrue(idleUntil { list.adapter!!.itemCount == countries && list.childCount > 0 })

        screen.binding.edtInputCountry.setText("viet")
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        // The extra second lets the single remaining row be bound before child 0 is read.
        idleUntil(1)
        val row = ItemCountryCodeBinding.bind(list.getChildAt(0))
        // The row gives the country name, its two-letter code and its dialing code.
        assertEquals(listOf("Vietnam", "VN", "+84"), listOf(row.txvCountry, row.txvCountryCode, row.txvCountryCodeNumber).map { it.text.toString() })

        screen.binding.edtInputCountry.setText("")
        assertTrue(idleUntil { list.adapter!!.itemCount == countries })
    }

    @Test
    fun backGoesThroughTheInterstitialToHome() = onScreen<AreaCodeFragment>(R.id.areaCodeFragment) { screen ->
        val nav = (screen.requireActivity() as MainActivity).navHost
        screen.binding.btnBack.performClick()
        // The wait allows for the interstitial step that back passes through before Home is shown.
        assertTrue(idleUntil(3) { nav.currentDestination?.id == R.id.homeFragment })
    }
}
