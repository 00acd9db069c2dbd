/*
 * Builds and shows the rate dialog from a freshly inflated DialogRateBinding, keeping the chosen
 * star count in a local that every click listener captures. Star taps update the highlight and
 * report to RateCallback. The rate and close buttons dismiss first and then pick a
 * DialogNewInterface branch from that count. Any dismissal reaches onDismiss, and the dialog is
 * also dismissed when the given lifecycle is destroyed.
 */
package com.test.dialognew

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.test.dialognew.databinding.DialogRateBinding
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView as appScaleClick

/**
 * Module-local name for the app's scale-click helper, so the dialog code can call it as its own
 * extension; it only forwards timeBlock (500 ms by default) and action.
 */
fun View.setPreventDoubleClickScaleView(timeBlock: Long = 500L, action: () -> Unit) = appScaleClick(timeBlock, action)

/**
 * The rate dialog: the stars up to the tapped one are highlighted; rate opens the store page for 4-5 stars
 * (onRate) and asks for feedback below that (onFB); close cancels (onCancelFB once a low star is chosen).
 */
class DialogLib {
    companion object {
        /**
         * Created on first use and then shared; DialogLib holds no state, and each call to
         * showDialogRate builds its own dialog and bindings.
         */
        val instance by lazy { DialogLib() }
    }

    fun showDialogRate(
        context: Context,
        dialogNewInterface: DialogNewInterface,
        rateCallback: RateCallback,
        onDismiss: () -> Unit,
        lifecycle: Lifecycle
    ) {
        val binding = DialogRateBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Chosen star count, 0 until a star is tapped; both buttons read it at the moment they are
        // pressed.
        var star = 0
        val stars = binding.run {
            listOf(ivStar1 to ivWave1, ivStar2 to ivWave2, ivStar3 to ivWave3, ivStar4 to ivWave4, ivStar5 to ivWave5)
        }
        // Index i is lit when i < count: count 3 gives stars 1-3 full alpha with their wave
        // visible, and stars 4-5 at 0.3 alpha with the wave INVISIBLE, so it still keeps its
        // space.
        fun select(count: Int) = stars.forEachIndexed { i, (ivStar, ivWave) ->
            ivStar.alpha = if (i < count) 1f else 0.3f
            ivWave.visibility = if (i < count) View.VISIBLE else View.INVISIBLE
        }
        select(0)
        stars.forEachIndexed { i, (ivStar, _) ->
            ivStar.setOnClickListener {
                // The index is 0-based, so tapping the fourth star stores 4, which already counts
                // as a store rating.
                star = i + 1
                select(star)
                rateCallback.onClickStar(star)
            }
        }
        binding.btnRate.setPreventDoubleClickScaleView {
            dialog.dismiss()
            // Pressing rate with no star (0) falls into the else branch and calls onFB(0), the
            // same as 1-3.
            if (star >= 4) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
                dialogNewInterface.onRate(star)
            } else {
                dialogNewInterface.onFB(star)
            }
        }
        binding.ivCancel.setPreventDoubleClickScaleView {
            dialog.dismiss()
            // 0 stars gives onCancelRate and 1-3 gives onCancelFB; 4-5 also gives onCancelRate,
            // because only 1..3 is the feedback range.
            if (star in 1..3) dialogNewInterface.onCancelFB() else dialogNewInterface.onCancelRate()
        }
        // Set before show, so the buttons' dismiss and the lifecycle's dismiss all reach
        // onDismiss.
        dialog.setOnDismissListener { onDismiss() }
        // Keeps the dialog from outliving the host whose lifecycle was passed in.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss() })
        dialog.show()
    }
}
