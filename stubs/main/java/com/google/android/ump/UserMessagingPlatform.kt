// Stand-in for Google's User Messaging Platform (UMP) consent SDK: the consent server here has no message for this
// user, so an update succeeds with consent NOT_REQUIRED, no form available and privacy options not required.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * This builder takes no settings, while the SDK's builder also sets age-of-consent tagging
         * and debug settings.
         */
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    val consentStatus: Int
    val isConsentFormAvailable: Boolean
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener
    )

    fun canRequestAds(): Boolean

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(formError: FormError?)
}

object UserMessagingPlatform {
    private val consentInformation = object : ConsentInformation {
        override var consentStatus = ConsentInformation.ConsentStatus.UNKNOWN
        // This is fixed at false here, while in the SDK it reflects whether the server has a form
        // for this user.
        override val isConsentFormAvailable = false
        override var privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            // The activity and params are ignored and the failure listener is never called, while
            // the SDK's update can fail, for example without a network.
            Handler(Looper.getMainLooper()).post {
                consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
                privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
                onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
            }
        }

        override fun canRequestAds() = consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            consentStatus == ConsentInformation.ConsentStatus.OBTAINED
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /** No form is required, so the listener is told at once that there is nothing to show. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onConsentFormDismissed(FormError(3, "Privacy options form is not required."))
        }
    }
}
