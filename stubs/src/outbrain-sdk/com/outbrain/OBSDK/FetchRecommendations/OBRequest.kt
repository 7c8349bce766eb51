// Stand-in for the Outbrain Android SDK (com.outbrain.OBSDK, not served). Called members only. A plain stand-in:
// it fetches nothing, and every recommendations request answers with an empty list (no fill).
package com.outbrain.OBSDK.FetchRecommendations

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse

class OBRequest(val url: String, val widgetId: String)

interface RecommendationsListener {
    fun onOutbrainRecommendationsSuccess(recommendations: OBRecommendationsResponse)
    fun onOutbrainRecommendationsFailure(ex: Exception)
}
