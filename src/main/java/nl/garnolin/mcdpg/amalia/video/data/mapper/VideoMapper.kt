/*
 * Turns backend video data into player input: a fetched production, a bare ad tag URL or a bare
 * video URL each become an AmaliaVideoPlayable, and a production plus tracking data become the ad
 * tag request body. The three playable mappers keep no state and only combine their arguments.
 * mapToAdRequest is the only method that reads the injected privacy handler, for the consent
 * string and the ad-free flag. Only production playables get metadata, a skin type and scaling.
 * Ad-only and URL playables get the default aspect ratio and FREE auth, and every other
 * constructor argument keeps its default.
 */
package nl.garnolin.mcdpg.amalia.video.data.mapper

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMediaId
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMetaData
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoScaling
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.MCDPGVideoPrivacyHandler
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AmaliaVideoAdTagRequest
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.data.utils.getPlayerSkinType
import nl.garnolin.mcdpg.amalia.video.data.utils.getPreferredStreamUrl

internal class VideoMapper(
    private val privacyHandler: MCDPGVideoPrivacyHandler
) {

    /**
     * The annotation exposes the checked exception to Java callers; apart from copying fields,
     * only the helper and factory calls below do any work that could raise it.
     */
    @Throws(AmaliaVideoNoStreamsException::class)
    fun mapToProductionPlayable(
        adTagUrl: String?,
        production: AmaliaVideoProduction,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters,
        videoScaling: AmaliaVideoScaling
    ) : AmaliaVideoPlayable {

        // The media id is the production id, so playables mapped from the same production get
        // equal media ids.
        val mediaId = AmaliaVideoMediaId(value = production.id)
        val aspectRatio = AmaliaAspectRatio.from(width = production.aspectRatio)
        val authLevel = AmaliaVideoAuthLevel.from(serializedId = production.authLevel)
        val skin = production.getPlayerSkinType()
        // Stream selection happens in the helper. A null adTagUrl is passed through as is, so the
        // content then carries no ad tag.
        val videoUrl = production.getPreferredStreamUrl()
        val content = AmaliaVideoPlayableContent.Video(
            videoUrl = videoUrl,
            adTagUrl = adTagUrl
        )

        val data = AmaliaVideoMetaData(
            productionId = production.id,
            title = production.title,
            subtitle = production.description,
            duration = production.durationMs,
            isCurrentlyLive = production.live,
            isLiveEvent = production.liveEvent?.startDateTimestampMs != null,
            isBrandedContent = production.isBrandedContent(),
            publicationTimestamp = production.publicationTimestampMs,
            clickout = production.clickout,
            image = production.image
        )

        return AmaliaVideoPlayable(
            mediaId = mediaId,
            aspectRatio = aspectRatio,
            authLevel = authLevel,
            playableContent = content,
            playbackOptions = playbackOptions,
            trackingParameters = trackingParameters,
            metaData = data,
            skinType = skin,
            videoScaling = videoScaling
        )

    }

    fun mapToAdPlayable(
        adTagUrl: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters
    ) : AmaliaVideoPlayable {

        // No production exists here, so the ad tag URL itself serves as the media id.
        val mediaId = AmaliaVideoMediaId(value = adTagUrl)
        val content = AmaliaVideoPlayableContent.AdOnly(adTagUrl = adTagUrl)
        // The aspect ratio and auth level are fixed because there is no production to read them
        // from.
        val aspectRatio = AmaliaAspectRatio.DEFAULT
        val authLevel = AmaliaVideoAuthLevel.FREE

        return AmaliaVideoPlayable(
            mediaId = mediaId,
            aspectRatio = aspectRatio,
            authLevel = authLevel,
            playableContent = content,
            playbackOptions = playbackOptions,
            trackingParameters = trackingParameters
        )

    }

    fun mapToUrlPlayable(
        videoUrl: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        trackingParameters: AmaliaVideoTrackingParameters
    ) : AmaliaVideoPlayable {

        // The video URL serves as the media id, so two calls with the same URL give equal ids.
        val mediaId = AmaliaVideoMediaId(value = videoUrl)
        val content = AmaliaVideoPlayableContent.Video(videoUrl = videoUrl)
        val aspectRatio = AmaliaAspectRatio.DEFAULT
        val authLevel = AmaliaVideoAuthLevel.FREE

        return AmaliaVideoPlayable(
            mediaId = mediaId,
            aspectRatio = aspectRatio,
            authLevel = authLevel,
            playableContent = content,
            playbackOptions = playbackOptions,
            trackingParameters = trackingParameters
        )

    }

    /**
     * position is sent unchanged as subsequentPlay. The privacy values are read at call time, so
     * each request reflects the handler's current state.
     */
    fun mapToAdRequest(
        position: Int,
        production: AmaliaVideoProduction,
        trackingParameters: AmaliaVideoTrackingParameters
    ) : AmaliaVideoAdTagRequest = AmaliaVideoAdTagRequest(
        tcfString = privacyHandler.tcf,
        subsequentPlay = position,
        live = production.live,
        origin = production.origin,
        duration = production.durationMs,
        adsEnabled = production.adsEnabled,
        adFree = privacyHandler.adFree,
        url = production.shareUrl,
        dmoi = trackingParameters.adProperties?.dmoi,
        playerPlaybackMode = trackingParameters.playerPlaybackMode.id,
        playerSessionId = trackingParameters.playerSessionId.value,
        playerOptions = AmaliaVideoAdTagRequest.PlayerOptions(
            automute = production.options.autoMute == true,
            autoplay = production.options.autoPlay == true,
            sticky = production.options.sticky == true
        ),
        channel = production.channel?.let {
            AmaliaVideoAdTagRequest.Resource(
                id = it.id.toString(),
                title = it.title
            )
        },
        show = production.show?.let {
            AmaliaVideoAdTagRequest.Resource(
                id = it.id.toString(),
                title = it.title
            )
        },
        video = AmaliaVideoAdTagRequest.Resource(
            id = production.id,
            title = production.title
        ),
        user = AmaliaVideoAdTagRequest.User(
            advertisingId = trackingParameters.adProperties?.advertisingId,
            dmpId = trackingParameters.adProperties?.dmpId
        )
    )

}
