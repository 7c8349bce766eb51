package nl.garnolin.mcdpg.amalia.video.data.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * Possible [Intent] options when starting new playback.
 */
sealed class AmaliaVideoIntent(
    /** Which options should be applied to the playback. */
    open val playbackOptions: MCDPGVideoPlaybackOptions,

    /** The parameters used of tracking data. */
    open val trackingParameters: AmaliaVideoTrackingParameters,
) : Parcelable {

    /**
     * Creates a new instance of [AmaliaVideoIntent] with the provided [playbackOptions] and [trackingParameters].
     */
    fun copyWith(
        playbackOptions: MCDPGVideoPlaybackOptions = this.playbackOptions,
        trackingParameters: AmaliaVideoTrackingParameters = this.trackingParameters,
    ): AmaliaVideoIntent {
        // Because the class is sealed, this when has to name every subclass and needs no else
        // branch, so a new intent type will not compile until it gets a branch here. Each branch
        // calls that data class's own generated copy, which keeps its subtype and its own field
        // (production, productionId, adTagUrl or url) and replaces only the two shared values. The
        // base class is not a data class and has no copy of its own. With no arguments, the call
        // returns a new instance equal to this one. The copy is shallow, so a ProductionIntent
        // copy still refers to the same production object.
        return when(this) {
            is AdTagUrlIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
            is BackgroundIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
            is EmbedIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
            is ProductionIdIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
            is ProductionIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
            is UrlIntent -> copy(playbackOptions = playbackOptions, trackingParameters = trackingParameters)
        }
    }

    /**
     * Use intent for starting playback of a [AmaliaVideoProduction].
     */
    @Parcelize
    data class ProductionIntent(
        val production: AmaliaVideoProduction,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Use intent for starting playback of a production with a provided production ID.
     */
    @Parcelize
    data class ProductionIdIntent(
        val productionId: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Use intent for starting playback of a production with a provided ad tag URL.
     */
    @Parcelize
    data class AdTagUrlIntent(
        val adTagUrl: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Use intent for starting playback of a production with a provided URL of a playable video.
     */
    @Parcelize
    data class UrlIntent(
        val url: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Use intent for starting playback of a background video with a provided production ID.
     */
    @Parcelize
    data class BackgroundIntent(
        val productionId: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)

    /**
     * Use intent for starting playback of an embed video with a provided production ID.
     */
    @Parcelize
    data class EmbedIntent(
        val productionId: String,
        override val playbackOptions: MCDPGVideoPlaybackOptions,
        override val trackingParameters: AmaliaVideoTrackingParameters,
    ) : AmaliaVideoIntent(playbackOptions, trackingParameters)
}
