package pion.tech.libads.utils

import android.content.Context
import android.widget.Toast

object CommonUtils {
    /**
     * Does nothing in release builds or when the context is null.
     */
    fun showToastDebug(context: Context?, message: String) {
        if (AdsConstant.isDebug && context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
