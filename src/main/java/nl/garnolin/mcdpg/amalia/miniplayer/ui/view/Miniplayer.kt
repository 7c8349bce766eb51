/*
 * Passes the nullable view state to NullableAnimatedVisibility with a slide-and-fade enter and
 * exit. It renders MiniplayerContent from the state that the animation hands to its content
 * lambda. The view state's fields are copied one by one into MiniplayerContent, and all four click
 * callbacks pass through unchanged, so every user action goes back to the caller.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

@Composable
internal fun Miniplayer(
    state: MiniplayerViewState?,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // On enter, the content starts half its own height below its resting place and slides up while
    // fading in, and exit reverses this. For a player 120 px tall, the slide covers 60 px.
    NullableAnimatedVisibility(
        value = state,
        enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 2 }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 2 }) + fadeOut()
    ) {
        // The lambda reads the state's fields without null checks. The caller's modifier, widened
        // to full width, goes on the content rather than on the animated wrapper. onContainerClick
        // is forwarded under the name onContainerClicked.
        MiniplayerContent(
            speed = it.speed,
            isSpeedActive = it.isSpeedActive,
            progress = it.progress,
            title = it.title,
            isPlaying = it.isPlaying,
            isLoading = it.isLoading,
            image = it.image,
            onPlayPauseClick = onPlayPauseClick,
            onCloseClick = onCloseClick,
            onSpeedClick = onSpeedClick,
            onContainerClicked = onContainerClick,
            modifier = modifier.fillMaxWidth()
        )
    }
}
