// Stand-in for the Outbrain Android SDK (com.outbrain.OBSDK, not served). Called members only. A plain stand-in:
// it fetches nothing, and every recommendations request answers with an empty list (no fill).
package com.outbrain.OBSDK

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import com.outbrain.OBSDK.Viewability.OBFrameLayout

object Outbrain {
    private var initialized = false

    @JvmStatic
    fun register(context: Context, partnerKey: String) {
        initialized = true
    }

    @JvmStatic
    fun setTestMode(testMode: Boolean) = Unit

    @JvmStatic
    fun testRTB(testRTB: Boolean) = Unit

    @JvmStatic
    fun SDKInitialized(): Boolean = initialized

    @JvmStatic
    fun getUrl(recommendation: OBRecommendation): String = ""

    @JvmStatic
    fun getOutbrainAboutURL(): String = "about:blank"

    /** Answers on the main thread, as the SDK does, with no recommendations. */
    @JvmStatic
    fun fetchRecommendations(request: OBRequest, listener: RecommendationsListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onOutbrainRecommendationsSuccess(OBRecommendationsResponse(ArrayList()))
        }
    }

    @JvmStatic
    fun configureViewabilityPerListingFor(container: OBFrameLayout, recommendation: OBRecommendation) = Unit
}
