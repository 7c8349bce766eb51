/*
 * Analytics event "paywall_message" that reports the header and the blocker screen type.
 */
package nl.pellatix.seduction.domain.analytics.contentblocker

import android.os.Bundle

internal class ContentBlockerMessageEvent(
    private val header: String?,
    private val blockerScreenType: String
) : Event("paywall_message") {

    override fun asBundle(): Bundle = super.asBundle().apply {
        // A null header shows up as "null", as in "null hard".
        putString("message", "$header $blockerScreenType")
    }

    companion object
}
