/*
 * Draws a full-width strip whose vertical gradient goes from the background color fully
 * transparent at the top to 75% opaque at the bottom. The strip fades in and out as visible
 * changes.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
internal fun CurrentAudioSectionScrollFade(
    visible: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is put on the animated wrapper, not on the strip, so any placement it
    // sets also holds while the fade runs.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Height comes from CurrentAudioSectionScrollFadeValue (90 dp).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(CurrentAudioSectionScrollFadeValue.height)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            backgroundColor.copy(alpha = 0F),
                            backgroundColor.copy(alpha = 0.75F)
                        )
                    )
                )
        )
    }
}
