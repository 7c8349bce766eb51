/*
 * Turns a static ad configuration string into an AdConfig. It combines that string with the IAB
 * consent string, the per-purpose consent flags, client targeting and user ids from the user
 * profile SDK. Targeting starts from fixed app entries, adds user segments on top, then the page
 * view id and an optional rerender count. A missing consent string or a builder failure gives null
 * instead of an exception.
 */
package nl.pellatix.edition.ui.components.advertising

import android.content.Context

import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.StringAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.consentstringprovider.ConsentStringProvider

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.common.extensions.isDarkModeEnabled

class AdsContext {

    /**
     * Builds the ad configuration from the static config, the consents and the client targeting.
     * Returns null when there is no IAB consent string or when building the config fails.
     */
    fun adConfig(context: Context, staticConfig: String, rerender: Int?, pageViewId: String): AdConfig? {
        // A null source, or a null string from it, skips all the work below and makes the whole
        // result null.
        return ConsentStringProvider.IABConsentStringSource?.invoke()?.let {
            val clientTargeting = getClientTargeting().toMutableMap().also {
                // This is set after the segments are merged, so a segment with this key is
                // replaced by the page view id.
                it["pageviewid"] = pageViewId
                // Rerender is only sent when given, as text: 2 becomes "2".
                if (rerender != null) {
                    it["rerender"] = rerender.toString()
                }
            }

            try {
                StringAdConfigBuilder().build(
                    context = context,
                    staticConfig = staticConfig,
                    consents = getConsents(),
                    iabConsentString = it,
                    clientTargeting = clientTargeting,
                    userIds = getUserIds()
                )
            } catch (e: Exception) {
                // Every exception from the builder is logged and turned into a null config.
                Tolbaaken.error("StringAdConfigBuilder error : ${e.message}")
                null
            }
        }
    }

    // User segments override the app version and dark mode entries
    private fun getClientTargeting() = mutableMapOf(
        "av" to "android-5.84.0",
        "darkmodus" to isDarkModeEnabled().toString()
    ) + InitConfigHandler.INSTANCE.userProfileSDK.userSegmentsManager.segments().mapValues {
        // Each segment's value list becomes one string joined with ", ", so [a, b] becomes "a, b".
        it.value.joinToString()
    }

    /**
     * A purpose whose consent state is unknown (null) counts as not given.
     */
    private fun getConsents() = Consents(
        ConsentStringProvider.isIABPurpose1ConsentGiven() ?: false,
        ConsentStringProvider.isIABPurpose2ConsentGiven() ?: false,
        ConsentStringProvider.isIABPurpose3ConsentGiven() ?: false,
        ConsentStringProvider.isIABPurpose4ConsentGiven() ?: false,
        ConsentStringProvider.isIABPurpose7ConsentGiven() ?: false,
        ConsentStringProvider.isIABPurpose9ConsentGiven() ?: false,
        ConsentStringProvider.isIABPurpose10ConsentGiven() ?: false
    )

    private fun getUserIds() = InitConfigHandler.INSTANCE.userProfileSDK.idManager.getUserIds()
}
