// Stand-in for Play services' GoogleApiClient (a device connection): connect() reports connected on the main
// thread, as the real client does once Play services answers.
package com.google.android.gms.common.api

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class GoogleApiClient private constructor(val context: Context, private val callbacks: List<ConnectionCallbacks>) {

    interface ConnectionCallbacks {
        fun onConnected(bundle: Bundle?)
        fun onConnectionSuspended(cause: Int)
    }

    class Builder(private val context: Context) {
        private val callbacks = mutableListOf<ConnectionCallbacks>()

        fun addConnectionCallbacks(listener: ConnectionCallbacks): Builder = apply { callbacks += listener }

        /**
         * Ignores the API, which the real builder adds.
         */
        fun addApi(api: Api): Builder = this

        fun build(): GoogleApiClient = GoogleApiClient(context, callbacks.toList())
    }

    fun connect() {
        Handler(Looper.getMainLooper()).post { callbacks.forEach { it.onConnected(null) } }
    }
}
