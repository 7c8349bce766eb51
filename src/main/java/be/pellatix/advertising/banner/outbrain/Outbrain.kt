/*
 * Thin wrapper that forwards each call to the static methods of the Outbrain SDK. Callers can
 * receive it as a constructor argument instead of calling the static API directly.
 */
package be.pellatix.advertising.banner.outbrain

import android.content.Context

import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import com.outbrain.OBSDK.Viewability.OBFrameLayout

/**
 * Facade to communicate with Outbrain
 */
class Outbrain {

    fun register(context: Context, partnerKey: String) =
        com.outbrain.OBSDK.Outbrain.register(context, partnerKey)

    /**
     * One flag drives both SDK test mode and testRTB, so the two are always switched together.
     */
    fun setTestMode(isInDebugMode: Boolean) {
        com.outbrain.OBSDK.Outbrain.setTestMode(isInDebugMode)
        com.outbrain.OBSDK.Outbrain.testRTB(isInDebugMode)
    }

    /**
     * Asked of the SDK on each call; the manager checks this before its first registration.
     */
    fun isInitialised(): Boolean = com.outbrain.OBSDK.Outbrain.SDKInitialized()

    fun getUrl(rec: OBRecommendation): String = com.outbrain.OBSDK.Outbrain.getUrl(rec)

    fun fetchRecommendations(obRequest: OBRequest, recommendationsListener: RecommendationsListener) =
        com.outbrain.OBSDK.Outbrain.fetchRecommendations(obRequest, recommendationsListener)

    fun configureViewabilityPerListingFor(
        outbrainRecContainer: OBFrameLayout,
        obRecommendation: OBRecommendation
    ) = com.outbrain.OBSDK.Outbrain.configureViewabilityPerListingFor(
        outbrainRecContainer,
        obRecommendation
    )

    /**
     * Read from the SDK on every access, not stored.
     */
    val aboutOutbrainUrl: String get() = com.outbrain.OBSDK.Outbrain.getOutbrainAboutURL()
}
