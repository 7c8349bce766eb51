/*
 * Turns a consent event into Cxense SDK consent options and applies them. Each consent whose value
 * is true adds its matching option to a list, and the whole list then replaces the SDK
 * configuration's options in one call.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.userprofile.base.model.Consent
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

import com.cxense.cxensesdk.ConsentOption
import com.cxense.cxensesdk.CxenseSdk

internal class CxenseConsentEventHandler(private val cxenseSdk: CxenseSdk) {

    fun handleEvent(event: UserProfileEvent.Consents) {
        val consentOptions = mutableListOf<ConsentOption>()
        with(event.consents) {
            // A missing key and a false value are treated alike: only an explicit true passes this
            // check, so an absent consent never adds an option.
            if (get(Consent.CONSENT_REQUIRED) == true) {
                consentOptions.add(ConsentOption.CONSENT_REQUIRED)
            }
            if (get(Consent.PV_ALLOWED) == true) {
                consentOptions.add(ConsentOption.PV_ALLOWED)
            }
            if (get(Consent.SEGMENT_ALLOWED) == true) {
                consentOptions.add(ConsentOption.SEGMENT_ALLOWED)
            }
            if (get(Consent.AD_ALLOWED) == true) {
                consentOptions.add(ConsentOption.AD_ALLOWED)
            }
            if (get(Consent.RECS_ALLOWED) == true) {
                consentOptions.add(ConsentOption.RECS_ALLOWED)
            }
        }

        // With no consent set to true, the SDK configuration is given an empty set of options, so
        // its earlier options are cleared.
        cxenseSdk.configuration.setConsentOptions(*consentOptions.toTypedArray())
    }
}
