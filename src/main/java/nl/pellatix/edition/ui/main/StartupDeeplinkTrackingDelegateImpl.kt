/*
 * Turns one startup deeplink into up to three analytics events: campaign parameters, web referrer
 * and the deeplink itself. Each event is built as a FirebaseTrackingEvent and passed to
 * trackWithoutScopeWith with this object, whose TrackingDelegate calls go to the injected
 * implementation.
 */
package nl.pellatix.edition.ui.main

import android.net.Uri
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromMap
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.StartupDeeplink

internal class StartupDeeplinkTrackingDelegateImpl(
    trackingDelegate: TrackingDelegateImpl
) : StartupDeeplinkTrackingDelegate, TrackingDelegate by trackingDelegate {

    override fun trackDeeplink(deeplink: StartupDeeplink) {
        // The three checks are independent; any, all or none of them may send an event for one
        // deeplink.
        trackDpgCampaignDeeplink(deeplink)
        trackNavigationFromWeb(deeplink.referrer)
        trackNavigationFromDeeplink(deeplink.uri, deeplink.referrer)
    }

    private fun trackNavigationFromWeb(uri: Uri?) {
        // Only http or https referrers are tracked; a null referrer or any other scheme sends
        // nothing.
        uri?.takeIf { it.isWebReferrer() }?.also { webUri ->
            val referrerDetails = mapOf(
                "authority" to webUri.authority,
            ).filterValues { it != null }.toMutableMap()

            // For a 250-character referrer this adds referrer (characters 0-99), referrerPart_0
            // (100-199) and referrerPart_1 (200-249).
            webUri.chunkReferrer(referrerDetails)

            FirebaseTrackingEvent(
                "event" to "open_from_web"
            ).apply { copyFromMap(referrerDetails) }.trackWithoutScopeWith(this)
        }
    }

    private fun trackNavigationFromDeeplink(uri: Uri?, referrerUri: Uri?) {
        // Fires for every non-null deeplink uri, Undefined ones included, and the referrer may be
        // null.
        uri?.also { deeplinkUri ->
            FirebaseTrackingEvent(
                "event" to "deep_link_received",
                "deep_link_url" to deeplinkUri,
                "referrer_url" to referrerUri,
            ).trackWithoutScopeWith(this)
        }
    }

    fun trackDpgCampaignDeeplink(deeplink: StartupDeeplink) {
        // Undefined deeplinks are skipped; for others only listed campaign parameters are kept,
        // and no event is sent when none match.
        if (deeplink.deeplink !is Deeplink.Undefined) {
            deeplink.uri?.also { uri ->
                uri.queryParameterNames
                    .associateWith { uri.getQueryParameter(it) }
                    .filterKeys { DpgDeeplinkCampaignParameters.isDpgCampaignParameter(it) }
                    .takeIf { it.isNotEmpty() }
                    ?.also { parameters ->
                        FirebaseTrackingEvent(
                            "event" to "dpg_campaign"
                        ).apply { copyFromMap(parameters) }.trackWithoutScopeWith(this)
                    }
            }
        }
    }

    /**
     * Writes into the caller's map, so the chunk keys end up beside authority in the same event.
     */
    private fun Uri.chunkReferrer(referrerDetails: MutableMap<String, String?>) {
        // split the referrer into parts of at most 100 characters each
        val referrerTrackingCharacterLimit = 100

        this.toString().chunked(referrerTrackingCharacterLimit).forEachIndexed { index, chunk ->
            referrerDetails["referrer${if (index == 0) "" else "Part_${index - 1}"}"] = chunk
        }
    }

    private fun Uri.isWebReferrer(): Boolean = scheme == "http" || scheme == "https"

    /**
     * Exact, case-sensitive names of the campaign query parameters that are forwarded.
     */
    private object DpgDeeplinkCampaignParameters {
        private val allParameters = listOf(
            "dpg_medium",
            "dpg_source",
            "dpg_content",
            "dpg_term",
            "dpg_campaign"
        )

        fun isDpgCampaignParameter(name: String): Boolean = allParameters.contains(name)
    }
}
