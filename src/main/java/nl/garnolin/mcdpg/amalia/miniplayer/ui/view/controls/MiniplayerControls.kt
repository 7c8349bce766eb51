/*
 * Lays out the miniplayer bar as one vertically centred row: cover art, a title that takes the
 * remaining width, then three 50dp controls for speed, play/pause and close. Every colour, icon
 * and the speed font weight come from the theme read from LocalMiniplayerTheme. The three click
 * callbacks are handed straight to their buttons. The kind of playback progress only decides which
 * icon stands for pausing.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

@Composable
internal fun MiniplayerControls(
    speed: String,
    speedEnabled: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
) {

    // Read once per composition and shared by the title and all three buttons, so a theme change
    // restyles the whole row together.
    val theme = LocalMiniplayerTheme.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.size(10.dp))

        MiniplayerCoverArt(image)

        Spacer(modifier = Modifier.size(10.dp))

        // Weight 1f gives the title whatever width the fixed spacers and buttons leave, so a long
        // title wraps to two lines and then ends in an ellipsis instead of pushing the buttons out
        // of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = theme.colors.mediaItemTitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        Spacer(modifier = Modifier.size(10.dp))

        // One shared modifier keeps the speed, play/pause and close buttons the same 50dp square.
        val modifier = Modifier.size(50.dp)

        // speedEnabled is what goes in as this button's isPlaying flag.
        MiniplayerSpeedButton(
            isPlaying = speedEnabled,
            speed = speed,
            onSpeedClick = onSpeedClick,
            color = theme.colors.icons,
            fontWeight = theme.typography.speedFontWeight,
            modifier = modifier,
        )

        // Finite progress gets the pause icon and Infinite progress gets the stop icon. The when
        // has no else branch, so a new MiniplayerProgress case must be handled here.
        val pauseIconRes = when (progress) {
            is MiniplayerProgress.Finite -> theme.icons.pause
            MiniplayerProgress.Infinite -> theme.icons.stop
        }

        MiniplayerPlayPauseButton(
            isPlaying = isPlaying,
            isLoading = isLoading,
            iconColor = theme.colors.icons,
            playIconRes = theme.icons.play,
            pauseIconRes = pauseIconRes,
            onPlayPauseClicked = onPlayPauseClick,
            modifier = modifier,
        )

        // Close is the last item, so it sits at the row's trailing end with no spacer after it.
        MiniplayerCloseButton(
            color = theme.colors.icons,
            iconRes = theme.icons.close,
            onCloseClicked = onCloseClick,
            modifier = modifier,
        )
    }
}
