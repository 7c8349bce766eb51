/*
 * Draws a bordered, tappable category row whose colors invert while the category is subscribed,
 * and whose bell icon wiggles once when it becomes subscribed. PushBoxConfigItem reads
 * model.stateSubscribed, steps two target values through a timed coroutine, and lets tweens
 * animate the icon toward each target. Taps go through pressClickEffect, which moves the whole box
 * down while a pointer is held and passes clicks on to onCategoryClick.
 */
package nl.pellatix.edition.push.ui.box.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import nl.pellatix.edition.push.ui.box.PushBoxCategoryState
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.icon.Icons

@Composable
fun PushBoxConfigItem(
    model: PushBoxCategoryState,
    enabled: Boolean = true,
    onCategoryClick: () -> Unit
) {
    // Subscribed rows swap the text and background colors, so the row shows as filled rather than
    // outlined.
    val isSubscribed = model.stateSubscribed
    val textColor = if (isSubscribed) AppTheme.colors.background else AppTheme.colors.textPrimary
    val backgroundColor = if (isSubscribed) AppTheme.colors.textPrimary else AppTheme.colors.background
    // Keying remember on isSubscribed resets both targets to 0 whenever the subscription flips,
    // before the effect below runs.
    var translatington by remember(isSubscribed) { mutableStateOf(0f) }
    var rotatington by remember(isSubscribed) { mutableStateOf(0f) }

    // The effect restarts on every change of isSubscribed, and a flip during the wiggle cancels
    // the running sequence. On subscribe the targets go -10/45, then 10/-45 after 150 ms, then 0/0
    // after another 150 ms. Unsubscribing sets 0/0 at once.
    LaunchedEffect(isSubscribed) {
        if (!isSubscribed) {
            translatington = 0f
            rotatington = 0f
        } else {
            translatington = -10f
            rotatington = 45f
            delay(150)
            translatington = 10f
            rotatington = -45f
            delay(150)
            translatington = 0f
            rotatington = 0f
        }
    }

    // Modifier order matters here: pressClickEffect comes before background, border and inner
    // padding, so its translation moves all of them together. The outer padding stays still, and
    // alpha dims the whole row to half when it is disabled.
    Box(
        modifier = Modifier
            .alpha(
                if (enabled) 1f else 0.5f
            )
            .padding(vertical = 4.dp)
            .padding(end = 4.dp)
            .pressClickEffect(
                enabled = enabled,
                onClick = {
                    onCategoryClick()
                }
            )
            .background(color = backgroundColor)
            .border(width = 1.dp, color = AppTheme.colors.textPrimary)
            .padding(12.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = model.title.uppercase(),
                color = textColor,
                style = AppTheme.typography.pushBox.sectionItem
            )
            Spacer(Modifier.width(8.dp))
            // The 150 ms tweens match the delays in the effect, so each target is roughly reached
            // just as the next one is set.
            val tranwie by animateFloatAsState(targetValue = translatington, animationSpec = tween(150))
            val rotator by animateFloatAsState(targetValue = rotatington, animationSpec = tween(150))
            Icon(
                painter = bell(isSubscribed),
                contentDescription = null,
                modifier = Modifier.graphicsLayer(
                    translationX = tranwie,
                    rotationZ = rotator
                ),
                tint = textColor
            )
        }
    }
}

/**
 * Picks the filled bell while subscribed and the outline bell otherwise.
 */
@Composable
private fun bell(isSubscribed: Boolean): Painter =
    if (isSubscribed) Icons.bell_filled_light else Icons.bell_outline_dark

fun Modifier.pressClickEffect(enabled: Boolean, onClick: () -> Unit) = composed {
    // The press state is remembered per modified element, so each row tracks its own presses.
    var buttonState by remember { mutableStateOf(ButtonState.Idle) }
    val translationPxPressed = 20f
    // While pressed, the element slides 20 px down using the default animation spec, and it
    // returns to 0 when idle.
    val animatedTranslation by animateFloatAsState(
        targetValue = if (buttonState == ButtonState.Pressed) translationPxPressed else 0f
    )

    this
        .graphicsLayer {
            translationY = animatedTranslation
        }
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
        .pointerInput(buttonState) {
            // The pointerInput key is buttonState, so every state change restarts this block. Each
            // run handles exactly one transition: Idle waits for any first down, even one already
            // consumed, and Pressed waits for release or cancellation.
            awaitPointerEventScope {
                buttonState = if (buttonState == ButtonState.Pressed) {
                    waitForUpOrCancellation()
                    ButtonState.Idle
                } else {
                    awaitFirstDown(false)
                    ButtonState.Pressed
                }
            }
        }
}
