/*
 * Turns a video intent into either a playable or a Failure result. resolve picks a handler by
 * intent subtype. URL and ad-tag intents go straight to VideoMapper with no repository call.
 * Background, embed and production-id intents first fetch a production through getEmbed, while
 * production intents use the production they already carry. Each production path then goes through
 * onProductionSuccess, which looks up an ad tag URL before mapping the playable, and errors are
 * converted to a Failure by onFailure. The class keeps no mutable state, so calls do not depend on
 * one another.
 */
package nl.garnolin.mcdpg.amalia.video.data.intent

import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoScaling
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.mapper.VideoMapper
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository

internal class AmaliaVideoIntentResolver(
    private val adRepository: AmaliaAdRepository,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
    private val videoRepository: AmaliaVideoRepository,
    private val videoMapper: VideoMapper,
) {

    /**
     * The account id is passed only to the four production-based handlers, where it ends up as the
     * ad request position. The URL and ad-tag handlers never use it.
     */
    suspend fun resolve(comscoreOrVideoAccountId: Int, intent: AmaliaVideoIntent): AmaliaVideoIntentResult {
        return when (intent) {
            is AmaliaVideoIntent.AdTagUrlIntent -> resolveAdTagUrlIntent(intent)
            is AmaliaVideoIntent.BackgroundIntent -> resolveBackgroundIntent(
                comscoreOrVideoAccountId = comscoreOrVideoAccountId,
                intent = intent,
            )
            is AmaliaVideoIntent.EmbedIntent -> resolveEmbedIntent(comscoreOrVideoAccountId, intent)
            is AmaliaVideoIntent.ProductionIdIntent -> resolveProductionIdIntent(comscoreOrVideoAccountId, intent)
            is AmaliaVideoIntent.ProductionIntent -> resolveProductionIntent(comscoreOrVideoAccountId, intent)
            is AmaliaVideoIntent.UrlIntent -> resolveUrlIntent(intent)
        }
    }

    /**
     * Needs no network work, so it always returns Success with the playable built from the
     * intent's own ad tag URL, options and tracking parameters.
     */
    fun resolveAdTagUrlIntent(intent: AmaliaVideoIntent.AdTagUrlIntent): AmaliaVideoIntentResult {
        val playable = videoMapper.mapToAdPlayable(
            adTagUrl = intent.adTagUrl,
            playbackOptions = intent.playbackOptions,
            trackingParameters = intent.trackingParameters,
        )
        return AmaliaVideoIntentResult.Success(playable)
    }

    suspend fun resolveBackgroundIntent(
        comscoreOrVideoAccountId: Int,
        intent: AmaliaVideoIntent.BackgroundIntent,
    ): AmaliaVideoIntentResult {
        // Fetches with isEmbedded = true and then uses the fetched production's options instead of
        // the intent's. The starting method comes from those options: only autoPlay == true gives
        // AutoPlay, while false or null gives ClickToPlay. Scaling is CROP here, whereas every
        // other path keeps DEFAULT.
        return videoRepository
            .getEmbed(
                id = intent.productionId,
                playbackOptions = intent.playbackOptions,
                isEmbedded = true,
            )
            .fold(
                onSuccess = { production ->
                    onProductionSuccess(
                        comscoreOrVideoAccountId = comscoreOrVideoAccountId,
                        production = production,
                        playbackOptions = production.options,
                        trackingParameters = intent.trackingParameters.copy(
                            startingMethod = if (production.options.autoPlay == true) {
                                AmaliaVideoStartingMethod.AutoPlay
                            } else {
                                AmaliaVideoStartingMethod.ClickToPlay
                            },
                        ),
                        videoScaling = AmaliaVideoScaling.CROP,
                    )
                },
                onFailure = { exception ->
                    onFailure(exception)
                },
            )
    }

    suspend fun resolveEmbedIntent(
        comscoreOrVideoAccountId: Int,
        intent: AmaliaVideoIntent.EmbedIntent,
    ): AmaliaVideoIntentResult {
        // Same as the background path but without the isEmbedded flag and with default scaling.
        // Playback options come from the fetched production, and the starting method is recomputed
        // from its autoPlay.
        return videoRepository
            .getEmbed(
                id = intent.productionId,
                playbackOptions = intent.playbackOptions,
            )
            .fold(
                onSuccess = { production ->
                    onProductionSuccess(
                        comscoreOrVideoAccountId = comscoreOrVideoAccountId,
                        production = production,
                        playbackOptions = production.options,
                        trackingParameters = intent.trackingParameters.copy(
                            startingMethod = if (production.options.autoPlay == true) {
                                AmaliaVideoStartingMethod.AutoPlay
                            } else {
                                AmaliaVideoStartingMethod.ClickToPlay
                            },
                        ),
                    )
                },
                onFailure = { exception ->
                    onFailure(exception)
                },
            )
    }

    suspend fun resolveProductionIdIntent(
        comscoreOrVideoAccountId: Int,
        intent: AmaliaVideoIntent.ProductionIdIntent,
    ): AmaliaVideoIntentResult {
        // Unlike the embed path, the intent's playback options and tracking parameters are kept as
        // given. The fetched production's options and autoPlay do not override them.
        return videoRepository
            .getEmbed(
                id = intent.productionId,
                playbackOptions = intent.playbackOptions,
            )
            .fold(
                onSuccess = { production ->
                    onProductionSuccess(
                        comscoreOrVideoAccountId = comscoreOrVideoAccountId,
                        production = production,
                        playbackOptions = intent.playbackOptions,
                        trackingParameters = intent.trackingParameters,
                    )
                },
                onFailure = { exception ->
                    onFailure(exception)
                },
            )
    }

    suspend fun resolveProductionIntent(
        comscoreOrVideoAccountId: Int,
        intent: AmaliaVideoIntent.ProductionIntent,
    ): AmaliaVideoIntentResult {
        // The production is already present, so no fetch can fail. Only the ad lookup or the
        // mapping inside onProductionSuccess can yield a Failure.
        return onProductionSuccess(
            comscoreOrVideoAccountId = comscoreOrVideoAccountId,
            production = intent.production,
            playbackOptions = intent.playbackOptions,
            trackingParameters = intent.trackingParameters,
        )
    }

    fun resolveUrlIntent(intent: AmaliaVideoIntent.UrlIntent): AmaliaVideoIntentResult {
        val playable = videoMapper.mapToUrlPlayable(
            videoUrl = intent.url,
            playbackOptions = intent.playbackOptions,
            trackingParameters = intent.trackingParameters,
        )
        return AmaliaVideoIntentResult.Success(playable)
    }

    /**
     * Shared final step for every production path. The ad tag URL is looked up first so the
     * playable can be built with it. Anything thrown by either step is caught and turned into a
     * Failure instead of propagating.
     */
    suspend fun onProductionSuccess(
        comscoreOrVideoAccountId: Int,
        production: AmaliaVideoProduction,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters,
        videoScaling: AmaliaVideoScaling = AmaliaVideoScaling.DEFAULT,
    ): AmaliaVideoIntentResult {
        return try {
            // May be null when the ad repository's result is a failure. Mapping still goes ahead,
            // so a missing ad does not stop the production from playing.
            val adTagUrl = getAdTagUrl(comscoreOrVideoAccountId, production, trackingParameters)
            val video = videoMapper.mapToProductionPlayable(
                adTagUrl = adTagUrl,
                production = production,
                playbackOptions = playbackOptions,
                trackingParameters = trackingParameters,
                videoScaling = videoScaling,
            )
            AmaliaVideoIntentResult.Success(video)
        } catch (throwable: Throwable) {
            onFailure(throwable)
        }
    }

    fun onFailure(throwable: Throwable): AmaliaVideoIntentResult.Failure {
        // Every error is classified with source type Video, including those raised while building
        // the ad request.
        val exception = exceptionMapper.toAmaliaException(
            throwable = throwable,
            sourceType = AmaliaNetworkExceptionMapper.Type.Video,
        )
        return AmaliaVideoIntentResult.Failure(exception)
    }

    suspend fun getAdTagUrl(
        comscoreOrVideoAccountId: Int,
        production: AmaliaVideoProduction,
        trackingParameters: AmaliaVideoTrackingParameters,
    ): String? {
        // The account id is sent as the request's position. A failed getVideoAdTagUrl result is
        // folded to null here, so ad repository failures never reach callers. An exception thrown
        // by mapToAdRequest itself is not caught here and is handled by the try in
        // onProductionSuccess.
        return videoMapper
            .mapToAdRequest(
                position = comscoreOrVideoAccountId,
                production = production,
                trackingParameters = trackingParameters,
            )
            .let { request ->
                adRepository.getVideoAdTagUrl(request)
            }
            .fold(
                onSuccess = { adTagUrl ->
                    adTagUrl
                },
                onFailure = {
                    null
                },
            )
    }
}
