/*
 * Adds an endlessly repeating shimmer highlight, tinted with the caller's color, over loading
 * placeholders. The shimmer is remembered inside `composed`, so each modified element keeps its
 * own animation across recompositions.
 */
package nl.pellatix.edition.ui.components.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

fun Modifier.loadingShimmer(
    color: Color
): Modifier = composed {
    shimmer(
        customShimmer = rememberShimmer(
            shimmerBounds = ShimmerBounds.View,
            theme = defaultShimmerTheme.copy(
                shimmerWidth = 100.dp,
                blendMode = BlendMode.Hardlight,
                shaderColors = listOf(
                    color.copy(alpha = 0.0f),
                    color.copy(alpha = 0.6f),
                    color.copy(alpha = 0.0f),
                ),
                shaderColorStops = null,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1000,
                        easing = LinearEasing,
                        delayMillis = 0,
                    ),
                    repeatMode = RepeatMode.Restart,
                    initialStartOffset = StartOffset(0),
                ),
            ),
        ))
    }
