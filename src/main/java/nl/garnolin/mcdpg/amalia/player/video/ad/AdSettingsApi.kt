/*
 * Fetches ad settings for the configured brand by posting a default request to a brand-specific
 * video settings path.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.player.video.ad.dto.AdSettingsRequest
import nl.garnolin.mcdpg.amalia.player.video.ad.dto.AdSettingsResponse
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AdSettingsApi(
    private val client: AmaliaHttpClient,
    sdkSettings: AmaliaSdkSettings
) {
    /**
     * The brand is read once at construction, and every request path uses this stored value.
     */
    private val brand = sdkSettings.brand

    /**
     * The result is wrapped in AmaliaResult, so callers handle success and failure from the
     * client.
     */
    suspend fun getAdSettings(): AmaliaResult<AdSettingsResponse> {
        return client.post<AdSettingsResponse, AdSettingsRequest>(
            urlString = "/video/settings/$brand",
            body = AdSettingsRequest()
        )
    }
}
