/*
 * Collects Compose Modifier extensions for press feedback, click handling, spacing and pinch zoom.
 * The press effects keep scale and alpha in remembered Animatables, and LaunchedEffects move them
 * toward a press target whenever the pressed flag changes, while a graphicsLayer reads the current
 * values. The zoomable chain shares scale, offset and in-gesture state between a double-tap
 * handler, a per-gesture pointer loop and a graphicsLayer that draws that state. The remaining
 * helpers pick padding, an outline or a clickable from their arguments, or append a modifier only
 * when a condition or value holds.
 */
package nl.pellatix.edition.ui.components.modifier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import nl.pellatix.edition.ui.accessibility.CustomFocusIndication
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.colors.indicationColor
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Pressing fades to 0.5 alpha and shrinks to 0.85 scale, and releasing returns both to 1. Each
 * LaunchedEffect restarts when isPressed flips, which cancels an unfinished animation so the new
 * animateTo starts from the current value.
 */
fun Modifier.bounceEffect(isPressed: Boolean): Modifier =
    composed {
        // The fade and scale animations will run together
        val scaleAnimation = remember { Animatable(1f) }
        val alphaAnimation = remember { Animatable(1f) }

        // It takes isPressed as parameter and launches a coroutine calling animateTo
        LaunchedEffect(isPressed) {
            if (!isPressed) {
                alphaAnimation.animateTo(1f)
            } else {
                alphaAnimation.animateTo(0.5f)
            }
        }
        LaunchedEffect(isPressed) {
            if (!isPressed) {
                scaleAnimation.animateTo(1f)
            } else {
                scaleAnimation.animateTo(0.85f)
            }
        }

        // The Animatable values are read inside the layer block, so each animation frame updates
        // the layer's scale and alpha.
        return@composed Modifier.graphicsLayer {
            scaleX = scaleAnimation.value
            scaleY = scaleAnimation.value
            alpha = alphaAnimation.value
        }
    }

/**
 * Uses clickableWithBounce with its defaults, except for a 0.90 scale, which shrinks more than the
 * default 0.98.
 */
@Composable
fun Modifier.clickableIconWithBounce(onClick: () -> Unit) =
    clickableWithBounce(
        scaleFactor = 0.90f,
        onClick = onClick
    )

/**
 * The same interactionSource is passed to combinedClickable and also collected as isPressed, so
 * the clickable's own press interactions drive the scale and alpha animations. A long press plays
 * a LongPress haptic when hapticFeedbackOnLongPress is true and then runs onClick, so onClick
 * fires on both short and long presses.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.clickableWithBounce(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = CustomFocusIndication,

    role: Role = Role.Button,
    scaleFactor: Float = 0.98f,
    alphaFactor: Float = 0.6f,
    hapticFeedbackOnLongPress: Boolean = true,
    enabled: Boolean = true,

    onClick: () -> Unit
): Modifier =
    composed {
        val isPressed = interactionSource.collectIsPressedAsState()

        val scaleAnimation = remember { Animatable(1f) }
        val alphaAnimation = remember { Animatable(1f) }

        val hapticFeedback = LocalHapticFeedback.current

        val onClickWithHapticFeedback = {
            if (hapticFeedbackOnLongPress) {
                hapticFeedback.performHapticFeedback(hapticFeedbackType = HapticFeedbackType.LongPress)
            }
            onClick()
        }

        // Both effects are keyed on isPressed.value, so each change cancels the running effect and
        // starts a new animateTo, for example to 0.98 on press and back to 1 on release.
        LaunchedEffect(isPressed.value) { scaleAnimation.animatePressScale(scaleFactor = scaleFactor, isPressed = isPressed) }
        LaunchedEffect(isPressed.value) { alphaAnimation.animatePressAlpha(alphaFactor = alphaFactor, isPressed = isPressed) }

        Modifier.graphicsLayer {
            scaleX = scaleAnimation.value
            scaleY = scaleAnimation.value
            alpha = alphaAnimation.value
        }.combinedClickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = role,
            onLongClick = onClickWithHapticFeedback,
            onClick = { onClick() }
        )
    }

/**
 * Animates a press scale: down to [scaleFactor] while pressed, back to 1 on release.
 */
suspend fun Animatable<Float, AnimationVector1D>.animatePressScale(scaleFactor: Float, isPressed: State<Boolean>) {
    // The target is read once, from isPressed at call time, so later changes to the state do not
    // redirect an animation already running.
    animateTo(if (isPressed.value) scaleFactor else 1f)
}

/**
 * Animates a press fade: down to [alphaFactor] while pressed, back to fully opaque on release.
 */
suspend fun Animatable<Float, AnimationVector1D>.animatePressAlpha(alphaFactor: Float, isPressed: State<Boolean>) {
    animateTo(if (isPressed.value) alphaFactor else 1f)
}

/**
 * Use this modifier together with a MinimumHeightState to get the minimum height of the whole list using modifier.onSizeChanged.
 * The modifier.onSizeChanged will be called for every elements of the list,
 * we can access the values through the size.height of the size object, if the value is greater than minHeight we set it as minHeight.
 * The defaultMinSize modify the minHeight so the height of the item will not go below minHeight.
 */
fun Modifier.minimumHeightModifier(state: MinimumHeightState, density: Density) = this
    .onSizeChanged {
        // The measured pixel height is converted to dp with the given density, so 84 px at density
        // 2 becomes 42 dp.
        val minHeight = with(density) { it.height.toDp() }
        // The state keeps the tallest height reported so far, with null counting as 0 dp; items of
        // 40 dp, then 56 dp, then 48 dp leave 56 dp stored.
        if (minHeight > (state.minHeight ?: 0.dp)) state.minHeight = minHeight
    }
    .defaultMinSize(minHeight = state.minHeight ?: Dp.Unspecified)

@Composable
fun Modifier.responsiveVerticalPadding(
    top: ResponsiveDimension = ResponsiveDimension(0.dp),
    bottom: ResponsiveDimension = ResponsiveDimension(0.dp),
) = composed {
    // The height class decides both sides: a large height takes each ResponsiveDimension's medium
    // value and any other height takes its compact value, and with the defaults both are 0 dp.
    val isLargeHeight = isLarge(AppTheme.size.height)
    val topPadding = if (isLargeHeight) top.medium else top.compact
    val bottomPadding = if (isLargeHeight) bottom.medium else bottom.compact
    padding(top = topPadding, bottom = bottomPadding)
}

@Composable
fun Modifier.clickableWithRipple(
    enabled: Boolean = true,
    role: Role? = null,
    onClickLabel: String? = null,
    onClick: () -> Unit
) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple is bounded to the component and tinted with indicationColor, and the remembered
    // interaction source stays the same across recompositions.
    val indication = ripple(
        bounded = true,
        color = indicationColor
    )
    // The arguments are passed by position in the order interactionSource, indication, enabled,
    // onClickLabel, role, onClick, so reordering them would bind values to the wrong parameters.
    clickable(
        interactionSource,
        indication,
        enabled,
        onClickLabel,
        role,
        onClick
    )
}

@Composable
fun Modifier.outlineOnFocus(focus: Boolean, shape: Shape, backgroundColor: Color): Modifier {
    // Both branches apply the same Spacing.x050 padding, so toggling focus adds only the border,
    // which is drawn outside that padding, and the content does not shift.
    return if (focus) {
        this
            .border(width = Size.x025, color = backgroundColor, shape = shape)
            .padding(Spacing.x050)
    } else {
        this
            .padding(Spacing.x050)
    }
}

@Composable
inline fun Modifier.conditional(
    condition: Boolean,
    crossinline modifier: @Composable Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        // The lambda runs on a fresh Modifier and its result is appended with then, so the
        // receiver chain is kept and the block cannot drop earlier modifiers.
        then(Modifier.modifier())
    } else {
        this
    }
}

@Composable
inline fun <T : Any> Modifier.ifNotNull(
    value: T?,
    crossinline apply: Modifier.(T) -> Modifier
): Modifier {
    return if (value != null) {
        // This follows the same append pattern as conditional, with the non-null value passed to
        // apply; a null value returns the chain unchanged.
        then(Modifier.apply(value))
    } else {
        this
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.zoomable(
    offsetBaseline: Offset = Offset.Zero,
    zoomAnimateSnapBack: Boolean = true,
    zoomBaselineScale: Float = 1f,
    zoomMaxScale: Float = 3f,
    zoomSnapBack: Boolean = false,
    onZoomChanged: ((Boolean) -> Unit)? = null,
) = composed {
    // Scale and offsets are the live zoom state that the double tap, the gesture loop and the
    // layer all share, and they start at the baseline values.
    val scale = remember { mutableFloatStateOf(zoomBaselineScale) }
    val offsetX = remember { mutableFloatStateOf(offsetBaseline.x) }
    val offsetY = remember { mutableFloatStateOf(offsetBaseline.y) }
    val inGesture = remember { mutableStateOf(false) }
    // These animated values only ever target the baseline parameters, so whenever the layer uses
    // them it draws the baseline scale and offset.
    val animateScale = animateFloatAsState(zoomBaselineScale, label = "Animate min scale")
    val animateOffsetX = animateFloatAsState(offsetBaseline.x, label = "Animate X")
    val animateOffsetY = animateFloatAsState(offsetBaseline.y, label = "Animate Y")
    val mutableInteractionSource = remember { MutableInteractionSource() }

    fillMaxSize()
        .combinedClickable(
            indication = null,
            interactionSource = mutableInteractionSource,
            // Double tap toggles between the baseline and the maximum zoom
            onDoubleClick = {
                val zoomedIn = scale.floatValue > zoomBaselineScale
                if (!zoomSnapBack) {
                    // With zoomSnapBack set, a double tap does nothing. Otherwise zooming out also
                    // restores the baseline offsets, while zooming in keeps the current offset.
                    if (zoomedIn) {
                        offsetX.floatValue = offsetBaseline.x
                        offsetY.floatValue = offsetBaseline.y
                    }
                    // The scale toggles between the two ends: with baseline 1 and max 3, a scale
                    // of 1 becomes 3 and any scale above 1 becomes 1.
                    scale.floatValue = if (zoomedIn) zoomBaselineScale else zoomMaxScale
                    // The callback gets the state from before the tap, so zooming in reports false
                    // and zooming out reports true.
                    onZoomChanged?.invoke(zoomedIn)
                }
            },
            onClick = {
                //No action
            })

        .pointerInput(Unit) {
            // awaitEachGesture runs handleZoomGesture once per gesture and waits for all pointers
            // to lift before starting the next one.
            awaitEachGesture {
                handleZoomGesture(onZoomChanged,
                    zoomBaselineScale,
                    zoomSnapBack,
                    offsetBaseline,
                    inGesture,
                    scale,
                    offsetX,
                    offsetY)

            }
        }
        .graphicsLayer {
            // During a gesture, or when animated snap back is off, the raw state is drawn with its
            // scale clamped between baseline and max. The state itself is not clamped, so a scale
            // of 4.2 with max 3 is drawn at 3, and the offsets are used unclamped.
            if (inGesture.value || !zoomAnimateSnapBack) {
                scaleX = max(zoomBaselineScale, min(zoomMaxScale, scale.floatValue))
                scaleY = max(zoomBaselineScale, min(zoomMaxScale, scale.floatValue))
                translationX = offsetX.floatValue
                translationY = offsetY.floatValue
            } else {
                scaleX = animateScale.value
                scaleY = animateScale.value
                translationX = animateOffsetX.value
                translationY = animateOffsetY.value
            }
        }
}

/**
 * One pinch or pan gesture of [zoomable]: two fingers scale and move the content; one finger only
 * pans while zoomed in (so a pager around it still scrolls at the baseline). With [zoomSnapBack]
 * the state goes back to the baseline when the fingers lift. [onZoomChanged] gets the state from
 * before the gesture, as the double tap does, when the gesture changed it.
 */
private suspend fun AwaitPointerEventScope.handleZoomGesture(
    onZoomChanged: ((Boolean) -> Unit)?,
    zoomBaselineScale: Float,
    zoomSnapBack: Boolean,
    offsetBaseline: Offset,
    inGesture: MutableState<Boolean>,
    scale: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
) {
    // requireUnconsumed = false lets the gesture start even when the combinedClickable above has
    // already consumed the down event.
    awaitFirstDown(requireUnconsumed = false)
    // This value is taken before any change so the end state can be compared with the start.
    val wasZoomedIn = scale.floatValue > zoomBaselineScale
    do {
        val event = awaitPointerEvent()
        val fingers = event.changes.count { it.pressed }
        // Each handled event multiplies the scale by that frame's zoom ratio, so 1.0 × 1.1 × 1.1
        // gives 1.21, and adds the centroid pan to the offsets.
        if (fingers > 1 || scale.floatValue > zoomBaselineScale) {
            inGesture.value = true
            scale.floatValue *= event.calculateZoom()
            val pan = event.calculatePan()
            offsetX.floatValue += pan.x
            offsetY.floatValue += pan.y
            // Only changes whose position moved are consumed, so parents see those moves as
            // already handled.
            event.changes.forEach { if (it.positionChanged()) it.consume() }
        }
    } while (event.changes.any { it.pressed })
    // The loop ends on the event where no pointer is pressed any more, and clearing inGesture lets
    // the layer switch to the animated values.
    inGesture.value = false
    // A pinch that ends at or below the baseline, such as 0.7 with baseline 1, is reset along with
    // the offsets, and with zoomSnapBack every gesture is reset this way.
    if (zoomSnapBack || scale.floatValue <= zoomBaselineScale) {
        scale.floatValue = zoomBaselineScale
        offsetX.floatValue = offsetBaseline.x
        offsetY.floatValue = offsetBaseline.y
    }
    val isZoomedIn = scale.floatValue > zoomBaselineScale
    // The callback runs only when the zoomed-in state flips: going from 1 to 2 reports false,
    // going from 2 to 0.8 (reset to 1) reports true, and going from 2 to 2.5 reports nothing.
    if (isZoomedIn != wasZoomedIn) onZoomChanged?.invoke(wasZoomedIn)
}
