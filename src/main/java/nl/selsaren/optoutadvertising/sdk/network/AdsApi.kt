package nl.selsaren.optoutadvertising.sdk.network

import org.json.JSONArray

/**
 * Asks the ad server for the ads of a batch of slots.
 */
interface AdsApi {
    suspend fun getAds(request: AdRequestDto): List<AdResponse>
}

internal class AdsApiImpl(
    private val networkDataRequester: NetworkDataRequester = NetworkDataRequester,
) : AdsApi {
    /**
     * Posts the request as JSON; the answer is an array with one entry per filled slot.
     */
    override suspend fun getAds(request: AdRequestDto): List<AdResponse> {
        val answer = JSONArray(networkDataRequester.postData(UrlBuilder.buildUrl(Endpoint.Ads), request.toJson().toString()))
        return (0 until answer.length()).map { AdResponse.fromJson(answer.getJSONObject(it)) }
    }
}
