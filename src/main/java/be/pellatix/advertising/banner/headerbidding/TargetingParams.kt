/*
 * Instance wrappers forwarding GDPR flags and the consent string to Prebid's global targeting
 * parameters.
 */
package be.pellatix.advertising.banner.headerbidding

class TargetingParams {
    fun setSubjectToGDPR(consent: Boolean) {
        org.prebid.mobile.TargetingParams.setSubjectToGDPR(consent)
    }

    fun setGDPRConsentString(gdprConsent: String?) {
        org.prebid.mobile.TargetingParams.setGDPRConsentString(gdprConsent)
    }

}
