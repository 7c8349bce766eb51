/*
 * Models the two user interactions the video player reports: a clickout tap, carrying its
 * clickout, and a fullscreen request.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import androidx.compose.runtime.Immutable

@Immutable
sealed interface AmaliaVideoPlayerInteraction {

    data class ClickoutClicked(val clickout: AmaliaVideoClickout) : AmaliaVideoPlayerInteraction

    data object ClickToFullscreen : AmaliaVideoPlayerInteraction
}
