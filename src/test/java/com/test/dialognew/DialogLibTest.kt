/*
 * Robolectric tests of DialogLib's rating dialog. show() opens the dialog on a set-up activity
 * with callbacks that each append a tag to calls, then returns a binding over the shown dialog's
 * views so the tests can click stars and buttons. Every click is wrapped in a second of
 * main-looper idling before and after, so that posted work settles. The tests compare calls as an
 * ordered list and check the store intent through the activity's shadow.
 */
package com.test.dialognew

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.test.dialognew.databinding.DialogRateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pion.tech.numberlocator.AppRule
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogLibTest {
    @get:Rule val appRule = AppRule()

    private val calls = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(): DialogRateBinding {
        DialogLib.instance.showDialogRate(activity, object : DialogNewInterface {
            override fun onFB(star: Int) { calls += "fb $star" }
            override fun onRate(star: Int) { calls += "rate $star" }
            override fun onCancelFB() { calls += "cancel fb" }
            override fun onCancelRate() { calls += "cancel rate" }
        }, object : RateCallback {
            override fun onClickStar(star: Int) { calls += "star $star" }
            override fun onFBShow(star: Int) {}
            override fun onFBChoose(choose: String) {}
        }, { calls += "dismiss" }, activity.lifecycle)
        // The binding is made from the parent of the view with id layout, which the test takes as
        // the layout's root.
        return DialogRateBinding.bind(ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout)!!.parent as View)
    }

    /**
     * idleFor also runs delayed tasks that fall due within that second, not only tasks that are
     * already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun click(view: View) {
        idle()
        view.performClick()
        idle()
    }

    @Test
    fun fourOrFiveStarsOpenTheStorePageAndFewerAskForFeedback() {
        show().apply {
            click(ivStar4)
            // After star 4 is picked, the first four stars are at full alpha, the fifth is dimmed
            // to 0.3, wave 4 is visible and wave 5 is invisible.
            assertEquals(listOf(1f, 1f, 1f, 1f, 0.3f), listOf(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5).map { it.alpha })
            assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(ivWave4, ivWave5).map { it.visibility })
            click(btnRate)
        }
        // The star callback fires on the star click, then the rating callback and the dismiss
        // lambda fire on btnRate, in that order.
        assertEquals(listOf("star 4", "rate 4", "dismiss"), calls)
        // A 4-star rating starts ACTION_VIEW on the market URI built from the app's package name.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("market://details?id=${activity.packageName}"), store.action to store.data)

        calls.clear()
        show().apply { click(ivStar3); click(btnRate) }
        assertEquals(listOf("star 3", "fb 3", "dismiss"), calls)
        // A 3-star rating goes to onFB instead and starts no activity at all.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun closeCancelsTheRatingOrTheFeedback() {
        show().apply { click(ivCancel) }
        show().apply { click(ivStar2); click(ivCancel) }
        // Closing with no star picked reports cancel rate, and closing after star 2 reports cancel
        // fb; each close also calls the dismiss lambda.
        assertEquals(listOf("cancel rate", "dismiss", "star 2", "cancel fb", "dismiss"), calls)
    }
}
