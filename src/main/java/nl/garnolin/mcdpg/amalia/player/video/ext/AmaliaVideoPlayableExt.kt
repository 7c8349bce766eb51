/*
 * Derives Media3 playback settings from an AmaliaVideoPlayable: the ad tag and video URLs come
 * from its content variant, and they feed an ads configuration, repeat and scaling modes, and
 * media metadata. The playable itself is stored in the metadata extras bundle under one key. This
 * lets getPlayable recover it later from a MediaItem whose metadata came from getMediaMetadata.
 */
package nl.garnolin.mcdpg.amalia.player.video.ext

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoScaling
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

/**
 * Key shared by toBundle and getPlayable; changing it on one side makes getPlayable return null.
 */
private const val BUNDLE_ARG_PLAYABLE = "playable"

internal fun AmaliaVideoPlayable.getAdTagUrl(): String? {
    return when (val content = playableContent) {
        is AmaliaVideoPlayableContent.AdOnly -> content.adTagUrl
        is AmaliaVideoPlayableContent.Video -> content.adTagUrl
    }
}

internal fun AmaliaVideoPlayable.getVideoUrl(): String? {
    return when (val content = playableContent) {
        is AmaliaVideoPlayableContent.Video -> content.videoUrl
        is AmaliaVideoPlayableContent.AdOnly -> null
    }
}

internal fun AmaliaVideoPlayable.getAdsConfiguration(): MediaItem.AdsConfiguration? {
    // A missing or unparseable ad tag URL yields null, so the media item gets no ads
    // configuration; otherwise the same Uri serves as both ads id and ad tag uri.
    val adTagUrl = getAdTagUrl()?.toUriOrNull()
    if (adTagUrl != null) {
        return MediaItem.AdsConfiguration.Builder(adTagUrl)
            .setAdsId(adTagUrl)
            .setAdTagUri(adTagUrl)
            .build()
    }
    return null
}

internal val AmaliaVideoPlayable.repeatMode: Int
    /**
     * A null loop option is treated like false and gives REPEAT_MODE_OFF.
     */
    @Player.RepeatMode get() = if (playbackOptions.loop == true) {
        Player.REPEAT_MODE_ONE
    } else {
        Player.REPEAT_MODE_OFF
    }

internal val AmaliaVideoPlayable.videoScalingMode: Int
    @C.VideoScalingMode
    get() {
        return when (videoScaling) {
            AmaliaVideoScaling.DEFAULT -> C.VIDEO_SCALING_MODE_DEFAULT
            // FIT maps to the same default mode as DEFAULT; only CROP changes scaling.
            AmaliaVideoScaling.FIT -> C.VIDEO_SCALING_MODE_DEFAULT
            AmaliaVideoScaling.CROP -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
    }

internal fun AmaliaVideoPlayable.getMediaMetadata(): MediaMetadata {
    return MediaMetadata.Builder()
        .setTitle(metaData?.title)
        .setSubtitle(metaData?.subtitle)
        .setArtworkUri(metaData?.image?.defaultUrl?.toUriOrNull())
        .setExtras(toBundle())
        .build()
}

internal fun AmaliaVideoPlayable.toBundle(): Bundle {
    return bundleOf(BUNDLE_ARG_PLAYABLE to this)
}

internal fun MediaItem.getPlayable(): AmaliaVideoPlayable? {
    // Returns null when extras are absent or hold no playable under the key, for example on items
    // whose metadata was not built by getMediaMetadata.
    return mediaMetadata.extras?.let {
        BundleCompat.getParcelable(it, BUNDLE_ARG_PLAYABLE, AmaliaVideoPlayable::class.java)
    }
}
