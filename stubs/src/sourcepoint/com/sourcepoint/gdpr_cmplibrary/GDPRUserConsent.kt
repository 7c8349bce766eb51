// Stand-in for Sourcepoint's GDPR CMP library (com.sourcepoint.cmplibrary:gdpr_cmplibrary, not served): the user's
// consent as the consent-ready callback hands it over. Called members only.
package com.sourcepoint.gdpr_cmplibrary

class GDPRUserConsent(
    val uuid: String? = null,
    val consentString: String? = null,
    val acceptedCategories: List<String> = emptyList(),
    @JvmField val TCData: Map<String, Any?> = emptyMap(),
)
