package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit,
) = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = Role.Button,
        onClick = onClick,
    )
}

internal fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier,
): Modifier = if (condition) {
    // The lambda runs on a fresh Modifier and the result is chained after this one, so earlier
    // modifiers keep their order.
    then(Modifier.modifier())
} else {
    this
}

fun Modifier.previewBackground(): Modifier = composed {
    // True only in previews and inspection tools, so a running app never gets this background.
    val underPreview = LocalInspectionMode.current
    val underDarkTheme = isSystemInDarkTheme()

    conditional(underPreview) {
        this.background(if (underDarkTheme) Color.DarkGray else Color.LightGray)
    }
}

/**
 * Observe the 'global position' of the [Modifier] and call back with the [onEnter] or [onExit] lambda if its visibility in the app has changed.
 *
 * Visibility is determined relative to the bounds of the root layout.
 */
fun Modifier.onWindowVisibilityChange(
    onEnter: () -> Unit = {},
    onExit: () -> Unit = {},
): Modifier = composed {
    // `false` when the `Modifier` is outside the bounds of the root layout, `true` otherwise.
    val isWithinBoundsVertical = remember { mutableStateOf(false) }

    onGloballyPositioned {
        // Global `Offset(x=0, y=0)` of the `Modifier`.
        val rootOffset = it.positionInRoot()

        // Size of the root layout.
        val rootCoordinates = it.findRootCoordinates()
        val parentHeight = rootCoordinates.size.height.toFloat()
        val parentWidth = rootCoordinates.size.width.toFloat()

        val boundsInParent = it.boundsInRoot()
        val height = boundsInParent.bottom - boundsInParent.top
        val width = boundsInParent.right - boundsInParent.left
        // A node counts as inside while any part may overlap the root: with height 100 and root
        // height 800, y from -100 to 800 passes, so y = -50 is still inside.
        val newWithinBoundsVertical = -height <= rootOffset.y && rootOffset.y <= parentHeight
        val newWithinBoundsHorizontal = -width <= rootOffset.x && rootOffset.x <= parentWidth

        val newWithinBounds = newWithinBoundsVertical && newWithinBoundsHorizontal

        // The state starts as false, so the first in-bounds layout calls onEnter, while a first
        // layout already outside calls nothing.
        if (newWithinBounds != isWithinBoundsVertical.value) {
            if (newWithinBounds) {
                onEnter()
            } else {
                onExit()
            }

            // Stored after the callback so each enter or exit fires once per change, not on every
            // layout pass.
            isWithinBoundsVertical.value = newWithinBounds
        }
    }
}

/**
 * Show a border around this composable if it's focused (or not).
 *
 * @param interactionSource the interaction source applied to the Composable (ie. a [TextField] or [Button]), so we'll know if it's focused
 * @param focusedColor which color to use when 'focused'
 * @param focusedBorderWidth the width of the Border when 'focused'
 * @param unfocusedColor which color to use when 'unfocused'
 * @param unfocusedBorderWidth the width of the Border when 'unfocused'
 * @param shape which shape should this border have?
 */
internal fun Modifier.focusBorder(
    interactionSource: MutableInteractionSource,
    focusedColor: Color,
    focusedBorderWidth: Dp = 1.dp,
    unfocusedColor: Color = Color.Transparent, // Defaults to nothing when unfocussed
    unfocusedBorderWidth: Dp = Dp.Unspecified, // Defaults to nothing when unfocused
    shape: Shape = RectangleShape,
) = composed {
    // Recomposes whenever focus changes, swapping width and color together.
    val focused by interactionSource.collectIsFocusedAsState()

    border(
        width = if (focused) focusedBorderWidth else unfocusedBorderWidth,
        color = if (focused) focusedColor else unfocusedColor,
        shape = shape,
    )
}
