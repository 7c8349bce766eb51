/*
 * Shows a full-screen completion screen. A Box filled with the theme's success background draws a
 * confetti layer first and then a centered column on top of it. The column holds the icon, the
 * title, the subtitle and, if given, a close button. Colors and text styles are read from
 * composition locals, so an enclosing theme must provide them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Composable
public fun GameCompletedSuccess(data: GameCompletedSuccessData, modifier: Modifier = Modifier) {
    val typography = LocalGameContainerTypography.current
    val colors = LocalGameContainerColors.current

    val completedSuccessBackground = colors.completedSuccessBackground

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(completedSuccessBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Because it is drawn first in the Box, the confetti lies underneath the column, and the
        // text and button are painted over it.
        ConfettiAnimation()

        Column(
            modifier = Modifier
                .padding(30.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weights 1f and 4f split the leftover height 1:4, which keeps the content in the
            // upper part of the screen; with 500dp free, 100dp goes above the icon and 400dp below
            // the subtitle.
            Spacer(modifier = Modifier.weight(1f))

            SuccessImage(
                data.iconImage,
                backgroundColor = completedSuccessBackground
            )

            Spacer(modifier = Modifier.size(30.dp))

            Text(data.title, style = typography.completedSuccessTitle)
            Spacer(modifier = Modifier.size(10.dp))
            Text(data.subtitle, style = typography.completedSuccessSubtitle)

            Spacer(modifier = Modifier.weight(4f))
            // When close is null, no button is composed and the lower spacer alone fills the
            // bottom.
            data.close?.let {
                SecondaryButton(
                    backgroundColor = completedSuccessBackground,
                    textStyle = typography.completedSuccessSecondaryButtonText,
                    text = it.closeText,
                    onClick = it.onClose
                )
            }
        }
    }
}

/**
 * A single party starts horizontally centered, a tenth of the height above the top edge, and waits
 * 500 ms. It then emits up to 2000 particles over 5 seconds in all directions, at random speeds
 * from 0 to 40, slowed by 0.9 damping, at 70% opacity.
 */
@Composable
public fun ConfettiAnimation() {
    KonfettiView(
        modifier = Modifier
            .fillMaxSize()
            .alpha(0.7f),
        parties = listOf(
            Party(
                position = Position.Relative(0.5, -0.1), // confetti drops from top
                emitter = Emitter(5, TimeUnit.SECONDS).max(2000),
                speed = 0f,
                maxSpeed = 40f,
                spread = 360,
                delay = 500,
                damping = 0.9f
            )
        )
    )
}
