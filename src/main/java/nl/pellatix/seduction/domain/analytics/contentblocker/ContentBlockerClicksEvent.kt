/*
 * Analytics event "paywall_clicks" that reports which blocker link was tapped, with its header and
 * screen type.
 */
package nl.pellatix.seduction.domain.analytics.contentblocker

import android.os.Bundle

internal class ContentBlockerClicksEvent(
    private val header: String?,
    private val blockerScreenType: String,
    private val linkText: String?
) : Event("paywall_clicks") {

    override fun asBundle(): Bundle = super.asBundle().apply {
        // A header "Hi", type "hard" and a null link text give "Hi hard/null".
        putString("paywall_interaction", "$header $blockerScreenType/$linkText")
    }

    companion object
}
