package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed interface which defines possible video playable content.
 */

sealed interface AmaliaVideoPlayableContent : Parcelable {

    /**
     * Video playable content.
     *
     * @property videoUrl URL to the video
     * @property adTagUrl An optional ad tag URL for video ads
     */
    @Parcelize
    data class Video(val videoUrl: String, val adTagUrl: String? = null) : AmaliaVideoPlayableContent

    /**
     * Ad only playable content.
     *
     * @property adTagUrl An ad tag URL to trigger a video ad
     */
    @Parcelize
    data class AdOnly(val adTagUrl: String) : AmaliaVideoPlayableContent
}
