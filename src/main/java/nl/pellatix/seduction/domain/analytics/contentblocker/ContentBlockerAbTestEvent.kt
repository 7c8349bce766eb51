/*
 * Analytics event "paywall_abtest" that reports the A/B test id and variant as one string.
 */
package nl.pellatix.seduction.domain.analytics.contentblocker

import android.os.Bundle

internal class ContentBlockerAbTestEvent(
    private val abTestId: String?,
    private val abTestVariant: String?
) : Event("paywall_abtest") {

    override fun asBundle(): Bundle = super.asBundle().apply {
        // Null values appear as "null": id "A" with a null variant gives "A null".
        putString("abtestid_variant", "$abTestId $abTestVariant")
    }

    companion object
}
