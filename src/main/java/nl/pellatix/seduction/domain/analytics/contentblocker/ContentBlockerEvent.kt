/*
 * Analytics event "paywall" marking that the blocker was shown, with its metering count.
 */
package nl.pellatix.seduction.domain.analytics.contentblocker

import android.os.Bundle

internal class ContentBlockerEvent(
    private val meteringCount: String?
) : Event("paywall") {

    override fun asBundle(): Bundle = super.asBundle().apply {
        putString("shown", "yes")
        // The template turns a null count into the text "null".
        putString("count", "$meteringCount")
    }

    companion object
}
