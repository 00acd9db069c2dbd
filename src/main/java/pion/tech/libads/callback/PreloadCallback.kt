/*
 * Listener for preload results; only onLoadDone is required, and failures are ignored unless
 * onLoadFail is overridden.
 */
package pion.tech.libads.callback

interface PreloadCallback {
    fun onLoadDone()
    fun onLoadFail(error: String) {}
}
