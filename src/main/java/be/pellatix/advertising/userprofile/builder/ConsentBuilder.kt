/*
 * Turns a map of raw name/value strings into a map from Consent to Boolean, keeping only names
 * that match a Consent's consentName.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.Consent

object ConsentBuilder : Builder<Map<String, String>, Map<Consent, Boolean>> {

    override fun build(param: Map<String, String>): Map<Consent, Boolean> {
        val consentMap = mutableMapOf<Consent, Boolean>()

        // Unknown names are dropped, and consents absent from the input stay absent from the
        // result.
        param.forEach { (name, value) ->
            fromConsentName(name)?.let {
                // toBoolean gives true only for "true" in any letter case, so "yes" or "1" become
                // false.
                consentMap[it] = value.toBoolean()
            }
        }

        return consentMap
    }

    private fun fromConsentName(consentName: String): Consent? {
        return Consent.values().find { consent: Consent -> consent.consentName == consentName }
    }
}
