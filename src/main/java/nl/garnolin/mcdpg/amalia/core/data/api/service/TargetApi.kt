package nl.garnolin.mcdpg.amalia.core.data.api.service

import nl.garnolin.mcdpg.amalia.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.core.data.api.service.dto.AdSettingsRequestDTO
import nl.garnolin.mcdpg.amalia.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface TargetApi {

    companion object {
        /**
         * The brand from the integrator's SDK settings,
         * resolved once on first use
         *
         * @return the brand for the correct profile
         */
        private val brand: String by lazy {
            // Read once, on the first use of the brand, so the registry settings must be set by
            // then. Later changes are not picked up.
            val settings = AmaliaSdkRegistry.instance.settings
            settings.brand
        }

        /**
         * Include profile key to endpoint
         * @param type The type of media source
         * @return endpoint with profile and type
         */
        @Suppress("StringLiteralDuplication")
        fun getEnrichedEndpoint(type: String): String {
            // With brand "x", getEnrichedEndpoint("video") returns "/video/x".
            return "/{type}/{profile}"
                .replace("{profile}", brand)
                .replace("{type}", type)
        }
    }

    @POST("/video/settings/{brand}")
    fun getAdSettings(
        @Path("brand") brand: String = Companion.brand,
        @Body body: AdSettingsRequestDTO = AdSettingsRequestDTO()
    ): Call<AdSettingsResultDTO>

    /**
     * encoded = true keeps the slashes in the endpoint as path separators instead of escaping them
     * to %2F.
     */
    @POST("{endpoint}")
    fun getVideoTag(
        @Body body: JsonRequestBody,
        @Path(value = "endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("video")
    ): Call<Ad.Target>

    @POST("{endpoint}")
    fun getGameTag(
        @Body body: JsonRequestBody,
        @Path(value = "endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("games")
    ): Call<Ad.Target>
}
