// Stand-in for the Cxense SDK (com.cxense.sdk:cxense-sdk, not served). Called members only: the
// consent options are kept in the configuration; nothing is sent.
package com.cxense.cxensesdk

enum class ConsentOption { CONSENT_REQUIRED, PV_ALLOWED, SEGMENT_ALLOWED, AD_ALLOWED, RECS_ALLOWED }

class CxenseConfiguration {
    var consentOptions: Set<ConsentOption> = emptySet()
        private set

    fun setConsentOptions(vararg options: ConsentOption) {
        consentOptions = options.toSet()
    }
}

class CxenseSdk {
    val configuration = CxenseConfiguration()
}
