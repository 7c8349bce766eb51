package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Represents the playback speed button in the miniplayer.
 *
 * @param isPlaying Indicates whether audio is currently playing.
 * @param speed The playback speed of the player
 * @param onSpeedClick Callback function when the speed button is clicked.
 * @param color Color to use for the button's text and visual elements.
 * @param fontWeight Font weight for the button's text.
 * @param modifier Modifier to apply to the button's container.
 */
@Suppress("LongParameterList")
@Composable
internal fun MiniplayerSpeedButton(
    isPlaying: Boolean,
    speed: String,
    onSpeedClick: () -> Unit,
    color: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
) {
    // The same speed value feeds two strings: one is read by accessibility services, the other is
    // shown on screen.
    val contentDescription = provideString(StringKey.Common.ContentDescription.Speed(speed))
    val speedText = provideString(StringKey.Media.Audio.Current.Speed(speed))

    val spacing = 4.dp

    // The dot is hidden with alpha 0 instead of being removed, so the column keeps the same height
    // and the text does not shift when playback starts or stops.
    val dotAlpha = when {
        isPlaying -> 1f
        else -> 0f
    }

    Box(
        modifier = modifier
            .clearAndSetSemantics { this.contentDescription = contentDescription }
            .clickable(onClick = onSpeedClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 8dp above the text balances the 4dp gap plus the 4dp dot below it, so the text stays
            // vertically centred.
            Spacer(modifier = Modifier.height(height = spacing * 2))

            Text(
                text = speedText,
                color = color,
                fontSize = 16.sp,
                fontWeight = fontWeight,
                lineHeight = 19.sp,
            )

            Spacer(modifier = Modifier.height(height = spacing * 1))

            Box(
                modifier = Modifier
                    .size(size = spacing * 1)
                    .background(
                        color = color.copy(alpha = dotAlpha),
                        shape = CircleShape,
                    ),
            )
        }
    }
}
