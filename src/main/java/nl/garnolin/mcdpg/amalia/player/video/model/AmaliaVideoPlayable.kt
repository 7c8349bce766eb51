package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video item that can be played in the Amalia Video Player.
 *
 * @property mediaId The video id
 * @property aspectRatio Aspect ratio of the video
 * @property authLevel Authentication level of this video item
 * @property playableContent [AmaliaVideoPlayableContent] of this video item
 * @property playbackOptions [MCDPGVideoPlaybackOptions] of this video item
 * @property trackingParameters [AmaliaVideoTrackingParameters] of this video item
 * @property metaData Optional video metadata
 * @property skinType Optional [AmaliaVideoSkinType] of the player
 * @property videoScaling The optional scaling of the video
 */

@Parcelize
data class AmaliaVideoPlayable(
    val mediaId: AmaliaVideoMediaId,
    val aspectRatio: AmaliaAspectRatio,
    val authLevel: AmaliaVideoAuthLevel,
    val playableContent: AmaliaVideoPlayableContent,
    val playbackOptions: MCDPGVideoPlaybackOptions,
    val trackingParameters: AmaliaVideoTrackingParameters,
    val metaData: AmaliaVideoMetaData? = null,
    val skinType: AmaliaVideoSkinType = AmaliaVideoSkinType.BRAND,
    val videoScaling: AmaliaVideoScaling = AmaliaVideoScaling.DEFAULT,
) : Parcelable
