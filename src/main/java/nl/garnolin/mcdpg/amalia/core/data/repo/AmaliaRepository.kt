/*
 * Wraps the backend services in suspend functions, each handing one service call to safeApiCall
 * with the injected dispatcher and monitor and returning its ResultWrapper around the raw Retrofit
 * Response. RetrofitFactory supplies three APIs lazily. The two ad-tag methods also check the core
 * module's logging settings and dump the request map before serializing it to JSON.
 */
package nl.garnolin.mcdpg.amalia.core.data.repo

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.core.data.api.call.safeApiCall
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.TargetApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import retrofit2.Response

/**
 * Repository that calls the backend
 */
class AmaliaRepository internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val retrofitFactory: RetrofitFactory,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val monitor: Monitor,
) {
    /**
     * Resolved on first access, so the SDK registry only needs to hold the core module by then.
     * The lookup key is the class's simple name, and the cast throws if the entry is missing or of
     * another type.
     */
    private val module: AmaliaCoreModule by lazy { AmaliaSdkRegistry.getInstance().moduleRegistry.get(AmaliaModuleName(AmaliaCoreModule::class.java.simpleName)) as AmaliaCoreModule }
    /**
     * Each API is built only when first used, then reused for later calls.
     */
    private val mcWorldApi: McWorldApi by lazy { retrofitFactory.mcWorld }
    private val targetAdApi: TargetApi by lazy { retrofitFactory.target }
    private val omnyStudioApi: OmnyStudioApi by lazy { retrofitFactory.omny }

    suspend fun getProductionInfo(type: String, id: String, options: PlaybackOptions): ResultWrapper<Response<ProductionInfo>> {
        // The playback options are converted with toTufTuf before being sent with the type and id.
        return safeApiCall(ioDispatcher, monitor) { mcWorldApi.getVideoInfo(type, id, options.toTufTuf()) }
    }

    suspend fun getEmbedRecommendations(type: String, id: String, userId: String? = null): ResultWrapper<Response<Recommendations>> {
        // The device id is read from the provider inside the lambda, so it is fetched on each
        // call. userId stays null when the caller has none.
        return safeApiCall(ioDispatcher, monitor) { mcWorldApi.getEmbedRecommendations(type, id, userId, deviceIdProvider.deviceId) }
    }

    suspend fun getConfig(): ResultWrapper<Response<AmaliaConfig>> {
        return safeApiCall(ioDispatcher, monitor) { mcWorldApi.getConfig() }
    }

    suspend fun getMyChannelsPodcastEpisode(id: String): ResultWrapper<Response<MyChannelsPodcastEpisode>> {
        return safeApiCall(ioDispatcher, monitor) { mcWorldApi.getPodcastEpisode(id) }
    }

    suspend fun getPodcastClip(clipId: String, org: String): ResultWrapper<Response<Clip>> {
        // The service takes the organisation first and the clip id second, the reverse of this
        // method's parameters.
        return safeApiCall(ioDispatcher, monitor) { omnyStudioApi.getClipsDetails(org, clipId) }
    }

    suspend fun getVideoAdTag(requestBody: HashMap<String, Any>): ResultWrapper<Response<Ad.Target>> {
        // Reading the settings here triggers the lazy module lookup on the first ad-tag request.
        // Entries are printed in HashMap iteration order, which is unspecified.
        if (module.settings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            for ((key, value) in requestBody.entries) {
                log("[AdTagEnrichment] Key: $key Value: $value")
            }
            log("[AdTagEnrichment] END Request Body END")
        }
        // The whole map is serialized to one JSON string with the shared Gson instance and sent as
        // the request body.
        return safeApiCall(ioDispatcher, monitor) { targetAdApi.getVideoTag(JsonRequestBody(AmaliaGson.gson.toJson(requestBody))) }
    }

    suspend fun getGameAdTag(requestBody: HashMap<String, Any>): ResultWrapper<Response<Ad.Target>> {
        // This uses the same logging and serialization as getVideoAdTag but sends to the game-tag
        // endpoint.
        if (module.settings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            for ((key, value) in requestBody.entries) {
                log("[AdTagEnrichment] Key: $key Value: $value")
            }
            log("[AdTagEnrichment] END Request Body END")
        }
        return safeApiCall(ioDispatcher, monitor) { targetAdApi.getGameTag(JsonRequestBody(AmaliaGson.gson.toJson(requestBody))) }
    }

    suspend fun getAdSettings(): ResultWrapper<Response<AdSettingsResultDTO>> {
        // The ad settings come from the same target API used for ad tags.
        return safeApiCall(ioDispatcher, monitor) { targetAdApi.getAdSettings() }
    }
}
