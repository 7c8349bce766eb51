/*
 * Immutable snapshot of an episode embed: playback position and duration, buffer progress, display
 * text and image URL, premium marker, follow, favorite, bookmark and seek flags, and the current
 * play state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

data class PodcastSingleEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    @DrawableRes val premiumResId: Int,
    val isFollowEnabled: Boolean,
    val isFollowed: Boolean,
    val isFavoriteEnabled: Boolean,
    val isFavorited: Boolean,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val seriesName: String? = null,
    val bufferFraction: Float = 0f,
    val isPremium: Boolean = false,
    val isBookmarkEnabled: Boolean,
    val isBookmarked: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val playState: PlayState = PlayState.Idle,
) {
    /**
     * Play state is one of three fixed singleton objects, Idle by default, so a value can be
     * matched by identity.
     */
    sealed interface PlayState {
        object Idle : PlayState
        object Playing : PlayState
        object Loading : PlayState
    }
}
