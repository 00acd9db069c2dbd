/*
 * Small Android helpers for views, activities and contexts. The click guards keep their timing
 * state in a closure created for each call, and the scaling variant is built on the plain guard,
 * so both drop repeat taps by the same rule. Image loading hands Glide's bitmap or its failure to
 * caller lambdas. The network check reads the connectivity service's active network and treats a
 * missing one as offline.
 */
package pion.tech.numberlocator.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Runs action on click, ignoring clicks that come within timeBlock ms of the last one handled. */
fun View.setPreventDoubleClick(timeBlock: Long = 500L, action: () -> Unit) {
    // Starting at -timeBlock lets the first click through: at elapsedRealtime 300 with timeBlock
    // 500, 300 - (-500) = 800 >= 500. The listener captures this variable, so each view that calls
    // this function gets its own timer.
    var lastClick = -timeBlock
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Only handled clicks move lastClick. With timeBlock 500 and taps every 100 ms from 0, the
        // taps at 0 and 500 fire and the ones between are dropped.
        if (now - lastClick >= timeBlock) {
            lastClick = now
            action()
        }
    }
}

/** As setPreventDoubleClick, with a short press-down scale of the view. */
fun View.setPreventDoubleClickScaleView(timeBlock: Long = 500L, action: () -> Unit) {
    setPreventDoubleClick(timeBlock) {
        // The shrink-and-restore animation (80 ms each way) only starts here, and action is called
        // right away without waiting for it to end.
        animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
            .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(80) }
        action()
    }
}

fun Activity.hideKeyboard() {
    // If no view has focus, a new unattached View stands in; its windowToken is null.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.openBrowser(url: String) {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun ImageView.setImage(resId: Int) {
    setImageResource(resId)
}

/** Loads the image at flag as a bitmap; success or failed is called on the main thread. */
fun getBitmap(glide: RequestManager, flag: String, success: (Bitmap) -> Unit, failed: () -> Unit) {
    glide.asBitmap().load(flag).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = success(resource)

        override fun onLoadFailed(errorDrawable: Drawable?) = failed()

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

/**
 * activeNetworkInfo is deprecated; when there is no active network it is null, and the comparison
 * with true gives false.
 */
@Suppress("DEPRECATION")
fun Context.haveNetworkConnection(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

fun haveInternet(context: Context) = context.haveNetworkConnection()
