/*
 * Shows a full-screen success view for a finished game: a themed background, a faded confetti
 * layer, and a centered column with the icon image, title, subtitle and an optional close button.
 * The background color, text styles and title colors all come from LocalGameContainerTheme. The
 * same background color is passed to the image and the button so they blend into the screen.
 */
package nl.garnolin.mcdpg.game.ui.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.garnolin.mcdpg.game.ui.gameview.theme.LocalGameContainerTheme

@Suppress("CyclomaticComplexMethod")
@Composable
internal fun GameCompletedSuccess(
    data: GameCompletedSuccessData,
    modifier: Modifier = Modifier
) {
    val containerTheme = LocalGameContainerTheme.current
    val backgroundColor = containerTheme.color.completedSuccessBackground

    Box(
        modifier = modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {

        // Placed first in the Box so the Column is drawn on top and the confetti stays behind the
        // text.
        ConfettiAnimation()

        Column(
            modifier = Modifier.padding(30.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This weight and the 4f spacer below split the leftover height 1:4. For example, with
            // 500dp free, 100dp goes above the logo and 400dp goes below the subtitle, which
            // pushes the button to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // Logo
            SuccessImage(data.iconImageUrl, backgroundColor)

            // Success
            Spacer(modifier = Modifier.size(30.dp))

            Text(text = data.title, style = containerTheme.typography.completedSuccessTitle)

            Spacer(modifier = Modifier.size(10.dp))

            Text(text = data.subtitle, style = containerTheme.typography.completedSuccessSubtitle)

            Spacer(modifier = Modifier.weight(4f))

            // The button appears only when close data is given; inside this branch data.close is
            // used as non-null.
            if (data.close != null) {
                SecondaryButton(
                    backgroundColor,
                    containerTheme.typography.completedSuccessSecondaryButtonText,
                    data.close.closeText,
                    data.close.onClose
                )
            }
        }
    }
}

@Composable
private fun ConfettiAnimation() {
    // At 0.7 alpha the particles show against the background. After a 500 ms delay they burst from
    // the horizontal center, just above the top edge. They fly in every direction at up to speed
    // 40, and the emitter spreads 2000 particles over 5 seconds.
    KonfettiView(
        modifier = Modifier.fillMaxSize().alpha(0.7f),
        parties = listOf(
            Party(
                speed = 0f,
                maxSpeed = 40f,
                damping = 0.9f,
                spread = 360,
                position = Position.Relative(0.5, -0.1),
                delay = 500,
                emitter = Emitter(5, TimeUnit.SECONDS).max(2000)
            )
        )
    )
}
