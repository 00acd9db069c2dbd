package pion.tech.libads.utils

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import pion.tech.libads.AdsController

/**
 * Asks the consent service whether this user must give consent before ads; onSuccess gets that and
 * whether ads may be requested now.
 */
fun requestConsentInfoUpdate(
    adsController: AdsController,
    onSuccess: (isRequired: Boolean, canRequestAds: Boolean) -> Unit,
    onFailure: (String) -> Unit
) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(adsController.activity)
    // The status read in the success callback is the one just refreshed by this request, not a
    // cached value.
    consentInformation.requestConsentInfoUpdate(
        adsController.activity,
        ConsentRequestParameters.Builder().build(),
        {
            onSuccess(
                consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED,
                consentInformation.canRequestAds()
            )
        },
        { onFailure(it.message) }
    )
}

/**
 * The form appears only when the consent service says it is required. Otherwise onDone runs with
 * no form shown.
 */
fun loadAndShowConsentFormIfRequire(adsController: AdsController, onDone: () -> Unit, onFailure: (String) -> Unit) {
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(adsController.activity) { formError ->
        if (formError == null) onDone() else onFailure(formError.message)
    }
}

/** True when the user may change consent later (the privacy options form applies to them). */
fun isNeedToShowConsent(adsController: AdsController): Boolean =
    UserMessagingPlatform.getConsentInformation(adsController.activity).privacyOptionsRequirementStatus ==
        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

/**
 * Shows the privacy options form, which applies only when isNeedToShowConsent returns true.
 */
fun showPolicyForm(adsController: AdsController, onDone: () -> Unit, onFailure: (String) -> Unit) {
    UserMessagingPlatform.showPrivacyOptionsForm(adsController.activity) { formError ->
        if (formError == null) onDone() else onFailure(formError.message)
    }
}
