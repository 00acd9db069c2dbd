package pion.tech.libads.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import pion.tech.libads.R

/**
 * The loading dialog shown before a full-screen ad. isScreenType covers the whole screen; otherwise
 * a small box is shown over the current screen.
 */
class DialogLoadAdsUtils {
    private var dialog: Dialog? = null
    private val handler = Handler(Looper.getMainLooper())

    fun showDialogLoadingAds(activity: Activity?, isScreenType: Boolean) {
        if (activity == null || activity.isFinishing) return
        // Any earlier dialog is dismissed first, so at most one loading dialog exists.
        dialog?.dismiss()
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_loading)
            // Back press cannot close it; only hideDialogLoadingAds does.
            setCancelable(false)
            if (isScreenType) {
                window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            show()
        }
    }

    fun hideDialogLoadingAds(timeDelay: Long = 0) {
        // The dialog is captured now, so a dialog shown during the delay is not dismissed. The
        // field is cleared only if it still points at the captured one.
        val shown = dialog ?: return
        handler.postDelayed({
            if (shown.isShowing) shown.dismiss()
            if (dialog === shown) dialog = null
        }, timeDelay)
    }

    companion object {
        @JvmField
        val instance = DialogLoadAdsUtils()
    }
}
