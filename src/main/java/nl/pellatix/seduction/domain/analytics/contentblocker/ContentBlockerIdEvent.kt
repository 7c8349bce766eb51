/*
 * Analytics event "paywall_ID" that carries the blocker id.
 */
package nl.pellatix.seduction.domain.analytics.contentblocker

import android.os.Bundle

internal class ContentBlockerIdEvent(
    private val id: String?
) : Event("paywall_ID") {

    override fun asBundle(): Bundle = super.asBundle().apply {
        // On a null id, toString yields the text "null".
        putString("id", id.toString())
    }

    companion object
}
