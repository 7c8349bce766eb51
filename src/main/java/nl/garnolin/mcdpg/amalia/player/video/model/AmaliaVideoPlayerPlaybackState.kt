package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.ext.progressOrUnknown
import nl.garnolin.mcdpg.amalia.player.video.ext.subtitleCuesOrNull

/**
 * A state that describes the underlying media or playback properties of the video player.
 */
public sealed interface AmaliaVideoPlayerPlaybackState : Parcelable {
    /** A sealed collection of the possible states the video player can be in when it is inactive. */
    public sealed interface Inactive : AmaliaVideoPlayerPlaybackState {
        /**
         * The video player is stopped.
         *
         * @property progress The current progress of the regular video content.
         */
        @Parcelize
        public data class Stopped(override val progress: AmaliaProgress) : Inactive, AmaliaVideoProgressState

        /**
         * The video player is active but not started yet.
         */
        @Parcelize
        public data object Unstarted : Inactive

        /**
         * The video player is released.
         */
        @Parcelize
        public data object Released : Inactive
    }

    /** A sealed collection of the possible states the video player can be in when the regular video content is played. */
    public sealed interface Content : AmaliaVideoPlayerPlaybackState {
        /**
         * Content is currently playing.
         *
         * @property progress The current progress of the regular video content.
         * @property subtitleCues The subtitle cues that accompany this state, if any.
         */
        @Parcelize
        public data class Playing(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        /**
         * Content is currently paused.
         *
         * @property progress The current progress of the regular video content.
         * @property subtitleCues The subtitle cues that accompany this state, if any.
         */
        @Parcelize
        public data class Paused(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        /**
         * Content is currently seeking.
         *
         * @property progress The current progress of the regular video content.
         * @property subtitleCues The subtitle cues that accompany this state, if any.
         */
        @Parcelize
        public data class Seeking(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        /**
         * Content is currently buffering.
         *
         * @property progress The current progress of the regular video content.
         * @property subtitleCues The subtitle cues that accompany this state, if any.
         */
        @Parcelize
        public data class Buffering(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        /**
         * Content has successfully completed.
         */
        @Parcelize
        public data object Completed : Content

        /**
         * An error has occurred while playing content.
         *
         * @property exception The underlying exception that caused this state.
         */
        @Parcelize
        public data class Error(val exception: AmaliaException) : Content
    }

    /** A sealed collection of the possible states the video player can be in when the ad video content is played. */
    public sealed interface Ad : AmaliaVideoPlayerPlaybackState {
        /**
         * An ad is currently playing.
         *
         * @property progress The current progress of the ad video content.
         */
        @Parcelize
        public data class Playing(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState

        /**
         * An ad is currently paused.
         *
         * @property progress The current progress of the ad video content.
         */
        @Parcelize
        public data class Paused(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState

        /**
         * An ad is currently buffering.
         *
         * @property progress The current progress of the ad video content.
         */
        @Parcelize
        public data class Buffering(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState, AmaliaVideoLoadingState

        /**
         * An ad has successfully completed.
         */
        @Parcelize
        public data object Completed : Ad

        /**
         * Fetching ads to be played.
         */
        @Parcelize
        public data object Fetching : Ad, AmaliaVideoLoadingState

        /**
         * An error has occurred while playing an ad.
         *
         * @property exception The underlying exception that caused this state.
         */
        @Parcelize
        public data class Error(val exception: AmaliaException) : Ad
    }

    /**
     * The receiver of each extension below is read only by the default arguments. A new state is
     * always returned and the receiver is left unchanged, so the caller must publish the result.
     * Because these are data classes, a transition that keeps the same progress and cues produces
     * a state equal to the previous one.
     */
    public companion object {
        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Inactive.Stopped] state.
         *
         * @param progress The current progress of the regular video content.
         */
        public fun AmaliaVideoPlayerPlaybackState.toIdleStopped(
            progress: AmaliaProgress = progressOrUnknown,
        ): AmaliaVideoPlayerPlaybackState.Inactive.Stopped {
            // Only progress carries over into Stopped, because Stopped has no subtitle field and
            // any cues the receiver held are dropped. The default progress is taken from the
            // receiver, whatever kind of state it is. Pass progress explicitly when the receiver's
            // progress does not describe the regular video content.
            return AmaliaVideoPlayerPlaybackState.Inactive.Stopped(progress = progress)
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Ad.Playing] state.
         *
         * @param progress The current progress of the ad video content.
         */
        public fun AmaliaVideoPlayerPlaybackState.toAdPlaying(
            progress: AmaliaProgress = progressOrUnknown,
        ): AmaliaVideoPlayerPlaybackState.Ad.Playing {
            // Ad states have no subtitle field, so entering an ad discards any cues the receiver
            // held. Calling this on a content state without a progress argument carries the
            // content's progress into the ad state unless an ad progress is passed.
            return AmaliaVideoPlayerPlaybackState.Ad.Playing(progress = progress)
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Ad.Paused] state.
         *
         * @param progress The current progress of the ad video content.
         */
        public fun AmaliaVideoPlayerPlaybackState.toAdPaused(
            progress: AmaliaProgress = progressOrUnknown,
        ): AmaliaVideoPlayerPlaybackState.Ad.Paused {
            // Same as toAdPlaying, with the progress defaulting to the receiver's. Pass the ad's
            // progress when the receiver is not an ad state.
            return AmaliaVideoPlayerPlaybackState.Ad.Paused(progress = progress)
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Ad.Buffering] state.
         *
         * @param progress The current progress of the ad video content.
         */
        public fun AmaliaVideoPlayerPlaybackState.toAdBuffering(
            progress: AmaliaProgress = progressOrUnknown,
        ): AmaliaVideoPlayerPlaybackState.Ad.Buffering {
            // Ad.Buffering also implements AmaliaVideoLoadingState, so it is one of two ad states
            // that count as loading. The other is Fetching.
            return AmaliaVideoPlayerPlaybackState.Ad.Buffering(progress = progress)
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Content.Playing] state.
         *
         * @param progress The current progress of the regular video content.
         * @param subtitleCues The subtitle cues to accompany the playback state.
         */
        public fun AmaliaVideoPlayerPlaybackState.toContentPlaying(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues? = subtitleCuesOrNull,
        ): AmaliaVideoPlayerPlaybackState.Content.Playing {
            // A null subtitleCues is a valid value meaning there are no cues to show. Ad states
            // hold no cues, so when content resumes after an ad the cues have to be passed
            // explicitly to restore them.
            return AmaliaVideoPlayerPlaybackState.Content.Playing(
                progress = progress,
                subtitleCues = subtitleCues,
            )
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Content.Paused] state.
         *
         * @param progress The current progress of the regular video content.
         * @param subtitleCues The subtitle cues to accompany the playback state.
         */
        public fun AmaliaVideoPlayerPlaybackState.toContentPaused(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues? = subtitleCuesOrNull,
        ): AmaliaVideoPlayerPlaybackState.Content.Paused {
            // The progress and cues are copied from the receiver unless overridden. Pausing from
            // Playing therefore keeps the same position and cues.
            return AmaliaVideoPlayerPlaybackState.Content.Paused(
                progress = progress,
                subtitleCues = subtitleCues,
            )
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Content.Seeking] state.
         *
         * @param progress The current progress of the regular video content.
         * @param subtitleCues The subtitle cues to accompany the playback state.
         */
        public fun AmaliaVideoPlayerPlaybackState.toContentSeeking(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues? = subtitleCuesOrNull,
        ): AmaliaVideoPlayerPlaybackState.Content.Seeking {
            // The default progress is the receiver's position, not the seek target. Pass the
            // target progress explicitly if the state should reflect where the seek is heading.
            return AmaliaVideoPlayerPlaybackState.Content.Seeking(
                progress = progress,
                subtitleCues = subtitleCues,
            )
        }

        /**
         * Transforms a playback state into an [AmaliaVideoPlayerPlaybackState.Content.Buffering] state.
         *
         * @param progress The current progress of the regular video content.
         * @param subtitleCues The subtitle cues to accompany the playback state.
         */
        public fun AmaliaVideoPlayerPlaybackState.toContentBuffering(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues? = subtitleCuesOrNull,
        ): AmaliaVideoPlayerPlaybackState.Content.Buffering {
            // Content.Buffering does not implement AmaliaVideoLoadingState, unlike Ad.Buffering.
            // Code that checks for loading through that interface will not see content buffering.
            return AmaliaVideoPlayerPlaybackState.Content.Buffering(
                progress = progress,
                subtitleCues = subtitleCues,
            )
        }
    }
}
