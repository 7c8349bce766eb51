package nl.pellatix.edition.feed.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/**
 * Adds a bounce effect animation to a composable based on its pressed state.
 * The animation scales and adjusts the alpha of the composable when pressed.
 *
 * @param isPressed A boolean indicating whether the composable is pressed.
 **/
public fun Modifier.bounceEffect(isPressed: Boolean): Modifier = composed {
    val scaleAnimation = remember { Animatable(1f) }
    val alphaAnimation = remember { Animatable(1f) }
    LaunchedEffect(isPressed) {
        if (isPressed) {
            alphaAnimation.animateTo(0.5f)
        } else {
            alphaAnimation.animateTo(1f)
        }
    }
    // Separate effect so scale runs alongside alpha rather than after it.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            scaleAnimation.animateTo(0.85f)
        } else {
            scaleAnimation.animateTo(1f)
        }
    }

    Modifier.graphicsLayer {
        scaleX = scaleAnimation.value
        scaleY = scaleAnimation.value
        alpha = alphaAnimation.value
    }
}

/**
 * Adds a bounce effect animation to a composable on click.
 * The animation scales down the composable and modifies its alpha when it is pressed.
 * A long press triggers a haptic feedback (if enabled) and then performs the click action.
 *
 * @param source The [MutableInteractionSource] used to track the pressed state of the composable.
 * @param indication Optional visual feedback for the press, such as a ripple effect.
 * @param scaleFactor The factor by which the composable will be scaled down when pressed. Default is 0.98f.
 * @param alphaFactor The factor by which the composable's alpha will be reduced when pressed. Default is 0.6f.
 * @param hapticFeedbackOnLongPress Whether to trigger haptic feedback on long press. Default is true.
 * @param enabled Whether the interaction is enabled. Default is true.
 * @param onClick The action to perform when the composable is clicked.
 */
@Composable
public fun Modifier.clickableWithBounce(
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = null,
    scaleFactor: Float = 0.98f,
    alphaFactor: Float = 0.6f,
    hapticFeedbackOnLongPress: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {

    // Reads presses from the same source handed to combinedClickable below, so the animation
    // follows this element's own press state. A source shared with other components animates on
    // their presses too.
    val isPressed by source.collectIsPressedAsState()

    val scaleAnimation = remember { Animatable(1f) }
    val alphaAnimation = remember { Animatable(1f) }
    val feedback = LocalHapticFeedback.current

    // Keyed on isPressed: a change cancels the running animation and heads for the new target from
    // the current value, so a quick release reverses mid-shrink. Scale and alpha have separate
    // effects because animateTo suspends until done; in one coroutine they would run one after the
    // other.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            scaleAnimation.animateTo(scaleFactor)
        } else {
            scaleAnimation.animateTo(1f)
        }
    }

    LaunchedEffect(isPressed) {
        if (isPressed) {
            alphaAnimation.animateTo(alphaFactor)
        } else {
            alphaAnimation.animateTo(1f)
        }
    }

    // Values are read inside the graphicsLayer block, so animation frames update the layer without
    // recomposing.
    Modifier
        .graphicsLayer {
            scaleX = scaleAnimation.value
            scaleY = scaleAnimation.value
            alpha = alphaAnimation.value
        }
        .combinedClickable(
            interactionSource = source,
            indication = indication,
            enabled = enabled,
            onLongClick = {
                if (hapticFeedbackOnLongPress) {
                    // Haptic fires before onClick, so a long press feels different but runs the
                    // same action as a tap.
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                }
                onClick()
            },
            onClick = remember(onClick) { { onClick() } }
        )
}
