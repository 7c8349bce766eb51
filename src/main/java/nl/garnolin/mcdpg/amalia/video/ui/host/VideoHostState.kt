/*
 * States the video host moves between. Loading carries no data, content states carry their
 * playable, and an error carries a required reference with an optional message and code.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations

internal sealed interface VideoHostState {
    data object LoadingState : VideoHostState

    /**
     * Each content state exposes its playable, so callers can read it without checking which
     * content state applies.
     */
    sealed class ContentState : VideoHostState {
        abstract val playable: AmaliaVideoPlayable

        data class IdleState(override val playable: AmaliaVideoPlayable) : ContentState()
        data class PlayingState(override val playable: AmaliaVideoPlayable) : ContentState()
        /**
         * Recommendations are nullable, so a completed state can exist without any.
         */
        data class CompletedState(
            override val playable: AmaliaVideoPlayable,
            val recommendations: AmaliaEmbedRecommendations?
        ) : ContentState()
    }

    data class ErrorState(
        val message: String?,
        val reference: String,
        val code: String?
    ) : VideoHostState
}
