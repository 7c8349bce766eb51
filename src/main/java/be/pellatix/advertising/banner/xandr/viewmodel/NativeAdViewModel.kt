/*
 * Sealed base for native ad views, each of which draws itself through ComposedView. Its modifier
 * helpers turn optional model sizes into layout constraints. A model size wins over its fallback,
 * and an optional maximum is applied first as a required range from zero up to the smaller of the
 * chosen size and that maximum. The chosen size, or a default modifier when there is none, is
 * chained after it.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

sealed class NativeAdViewModel {

    @Composable
    abstract fun ComposedView(modifier: Modifier)

    @Composable
    fun Modifier.modelWidth(
        width: Dp?,
        fallbackWidth: Dp?,
        maxWidth: Double?,
        modifier: Modifier = Modifier.fillMaxWidth()
    ): Modifier {
        // Example: width null, fallback 120.dp and maxWidth 100.0 give requiredWidthIn(0.dp,
        // 100.dp) plus fillMaxWidth, followed by width(120.dp).
        val providedWidth = width ?: fallbackWidth
        // When neither size is given, the width default fills the parent width, while the height
        // default adds nothing.
        return this
            .then(maxWidth?.let { maxWidth -> Modifier.maxWidth(maxWidth, providedWidth) } ?: Modifier)
            .then(providedWidth?.let { Modifier.width(it) } ?: modifier)
    }

    /**
     * With no width, Float.POSITIVE_INFINITY leaves maxWidth as the only upper bound, and the
     * following fillMaxWidth stretches up to that bound.
     */
    @Composable
    fun Modifier.maxWidth(
        maxWidth: Double,
        width: Dp?,
    ): Modifier {
        // The actual width is optional, to just apply maxWidth
        return this
            .then(
                Modifier
                    .requiredWidthIn(
                        0.dp,
                        min(width?.value ?: Float.POSITIVE_INFINITY, maxWidth.toFloat()).dp
                    )
                    .fillMaxWidth()
            )
    }

    @Composable
    fun Modifier.modelHeight(
        height: Dp?,
        fallbackHeight: Dp?,
        maxHeight: Double?,
        modifier: Modifier = Modifier
    ): Modifier {
        val providedHeight = height ?: fallbackHeight
        return this
            .then(maxHeight?.let { maxHeight -> Modifier.maxHeight(maxHeight, providedHeight) } ?: Modifier)
            .then(providedHeight?.let { Modifier.height(it) } ?: modifier)
    }

    @Composable
    fun Modifier.maxHeight(
        maxHeight: Double,
        height: Dp?,
    ): Modifier {
        // The actual height is optional, to just apply maxHeight
        return this
            .then(
                Modifier
                    .requiredHeightIn(
                        0.dp,
                        min(height?.value ?: Float.POSITIVE_INFINITY, maxHeight.toFloat()).dp
                    )
                    .fillMaxHeight()
            )
    }
}
