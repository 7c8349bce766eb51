/*
 * Draws a video play control whose look, spoken label and click payload all follow one
 * AmaliaPlayButtonState. The state picks the content-description string, a per-state corner radius
 * that is resolved to pixels and animated, and the icon or loading spinner in the middle. Focus
 * reported by the interaction source swaps the container colour. A click hands the current state
 * back to the caller, who decides what it means. The function at the end builds a radii set that
 * uses one corner for every state.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun AmaliaVideoPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (AmaliaPlayButtonState) -> Unit,
    minSize: Dp = AmaliaPlayButtonDefaults.MinSize,
    iconSize: Dp = AmaliaPlayButtonDefaults.IconSize,
    elevation: Dp = AmaliaPlayButtonDefaults.Elevation,
    colors: AmaliaPlayButtonColors = AmaliaPlayButtonDefaults.colors(),
    icons: AmaliaPlayButtonIcons = AmaliaPlayButtonDefaults.icons(),
    radii: AmaliaPlayButtonRadii = AmaliaPlayButtonDefaults.radii(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The spoken label mirrors the icon chosen further down: Playing with canPause reads as Pause,
    // otherwise as Stop. Both when blocks must gain a branch together if a new state is added.
    val contentDescriptionKey = when (state) {
        AmaliaPlayButtonState.Idle -> StringKey.Common.ContentDescription.MediaAction.Play
        AmaliaPlayButtonState.Loading -> StringKey.Common.ContentDescription.Loading
        is AmaliaPlayButtonState.Playing -> if (state.canPause) {
            StringKey.Common.ContentDescription.MediaAction.Pause
        } else {
            StringKey.Common.ContentDescription.MediaAction.Stop
        }

        AmaliaPlayButtonState.Replay -> StringKey.Common.ContentDescription.MediaAction.Replay
    }
    val contentDescription = provideString(contentDescriptionKey)
    // BoxWithConstraints exposes the incoming constraints so the radii can be resolved in pixels.
    // propagateMinConstraints is false, so the minimum size from defaultMinSize reaches this box
    // but not its children.
    BoxWithConstraints(
        modifier = modifier.defaultMinSize(minWidth = minSize, minHeight = minSize),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        val density = LocalDensity.current
        // graphicsLayer takes shadowElevation in pixels, so the Dp elevation is converted with the
        // current density.
        val elevationValue = with(density) { elevation.toPx() }
        // Square size based on the largest constraint, used to resolve the corner radii in pixels
        val maxDimension = maxOf(
            maxOf(constraints.minHeight, constraints.maxHeight),
            maxOf(constraints.minWidth, constraints.maxWidth)
        ).toFloat()
        // Example: width bounds 48..120 px and height bounds 48..80 px give maxDimension 120, so a
        // 50 percent corner resolves to 60 px on this 120 by 120 square.
        val size = Size(
            width = maxDimension,
            height = maxDimension
        )
        val baseCornerSize = when (state) {
            is AmaliaPlayButtonState.Idle -> radii.idleState.toPx(size, density)
            is AmaliaPlayButtonState.Replay -> radii.replayState.toPx(size, density)
            is AmaliaPlayButtonState.Loading -> radii.loadingState.toPx(size, density)
            is AmaliaPlayButtonState.Playing -> radii.playingState.toPx(size, density)
        }
        // When the state or the size changes the target radius, the corner eases from its current
        // value to the new one over 200 ms. On first composition it starts at the target without
        // animating.
        val cornerSize = animateFloatAsState(
            baseCornerSize,
            animationSpec = tween(200, easing = EaseOut),
            label = "CornerAnimation"
        ).value
        // Only focus, for example from keyboard or D-pad, is collected here, so hover and press
        // never change the colour.
        val interactionState = interactionSource.collectIsFocusedAsState().value
        val roundedCornerShape = RoundedCornerShape(cornerSize)
        val containerColor = if (interactionState) {
            colors.containerFocusedColor
        } else {
            colors.containerColor
        }
        // Modifier order matters here. The shadow layer uses clip = false so the shadow is drawn
        // outside the shape, then the background is painted in the same shape. The clip that
        // follows trims the icon or spinner to the rounded outline.
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer(
                    shadowElevation = elevationValue,
                    shape = roundedCornerShape,
                    clip = false
                )
                .background(containerColor, roundedCornerShape)
                .clip(roundedCornerShape)
                .semantics(mergeDescendants = true) {
                    this.contentDescription = contentDescription
                    this.role = Role.Button
                }
                .conditional(enabled) {
                    // indication is null, so there is no ripple and the focus colour is the only
                    // feedback. When enabled is false the click is never attached, but the
                    // semantics still report a button.
                    clickable(interactionSource = interactionSource, indication = null) { onClick(state) }
                },
            contentAlignment = Alignment.Center
        ) {
            // Every branch passes a null contentDescription because the merged semantics on the
            // box already carries the label.
            when (state) {
                is AmaliaPlayButtonState.Playing -> Icon(
                    painter = painterResource(
                        if (state.canPause) icons.pause else icons.stop
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = colors.contentColor
                )

                is AmaliaPlayButtonState.Idle -> Icon(
                    painter = painterResource(icons.play),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = colors.contentColor
                )

                is AmaliaPlayButtonState.Replay -> Icon(
                    painter = painterResource(icons.replay),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = colors.contentColor
                )

                is AmaliaPlayButtonState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.size(iconSize),
                    color = colors.contentColor,
                    strokeWidth = AmaliaPlayButtonDefaults.LoaderStrokeWidth
                )
            }
        }
    }
}

/**
 * Every state gets the same corner, so baseCornerSize is equal across states. The corner animation
 * then only runs when the resolved size changes.
 */
fun AmaliaPlayButtonRadii(cornerSize: CornerSize): AmaliaPlayButtonRadii = AmaliaPlayButtonRadii(
    idleState = cornerSize,
    loadingState = cornerSize,
    playingState = cornerSize,
    replayState = cornerSize
)
