/*
 * Draws an audio indicator of rounded vertical bars on a 24dp canvas. While animating is true, a
 * DisposableEffect starts a ValueAnimator whose values are written into a remembered float state,
 * and each change of that state redraws the canvas. The animator is cancelled when animating turns
 * false or the composable leaves composition. Bar heights come from that shared factor and are
 * scaled by a sine of each bar's position. When not animating, every bar is as tall as it is wide,
 * so it draws as a circle.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
public fun AmaliaAudioIndicator(
    animating: Boolean,
    modifier: Modifier = Modifier,
    barCount: Int = 4,
    color: Color = Color.White
) {
    val indicatorFactor = remember { mutableFloatStateOf(0f) }
    // This is a plain local, recreated on every recomposition; only the effect's own closure keeps
    // the instance it must cancel.
    var animator: ValueAnimator? = null

    if (animating) {
        // Keyed on Unit, so the animator starts once per entry into the animating state, not on
        // every recomposition.
        DisposableEffect(Unit) {
            animator = createAnimator { indicatorFactor.floatValue = it }
            animator?.start()
            onDispose {
                animator?.cancel()
                animator = null
            }
        }
    }

    Canvas(modifier = modifier.size(24.dp)) {
        val spacing = 2.dp.toPx()
        // At density 1 with four bars, (24 - 3 * 2) / 4 = 4.5px per bar.
        val barWidth = (size.width - (barCount - 1) * spacing) / barCount

        for (barIndex in 0 until barCount) {
            val barSize = calculateBarSize(barCount, barIndex, barWidth, indicatorFactor.floatValue, animating)
            val barOffset = calculateBarOffset(barIndex, spacing, barSize)

            drawRoundRect(
                color = color,
                topLeft = barOffset,
                size = barSize,
                cornerRadius = CornerRadius(barSize.width / 2, barSize.width / 2),
            )
        }
    }
}

private fun DrawScope.calculateBarOffset(index: Int, spacing: Float, barSize: Size): Offset {
    val x = index * (barSize.width + spacing)
    val y = center.y - barSize.height / 2
    return Offset(x, y)
}

private fun DrawScope.calculateBarSize(
    barCount: Int,
    barIndex: Int,
    barWidth: Float,
    indicatorFactor: Float,
    animating: Boolean
): Size {
    val height = if (!animating) {
        barWidth
    } else {
        val barHeight = size.height
        // Even and odd bars move in opposite directions
        val fraction = if (barIndex % 2 == 0) {
            // Each height is floored at barWidth before the sine scaling, so a bar never drops
            // below that height because of the factor alone.
            max(barHeight * indicatorFactor, barWidth)
        } else {
            max(barHeight - indicatorFactor * barHeight, barWidth)
        }
        (fraction * sin(barCount * Math.PI * ((barIndex + 1) / (barCount + 1f)))).toFloat()
    }

    return Size(barWidth, height)
}

// Animates endlessly back and forth through a set of random values between 0.1 and 0.8
@SuppressLint("Recycle")
private fun createAnimator(onValueAnimated: (Float) -> Unit): ValueAnimator {
    // Thirty values at 200ms each give a 6000ms pass, which REVERSE then plays backwards,
    // endlessly.
    val steps = 30
    val values = ArrayList<Float>(steps)
    repeat(steps) {
        val coefficient = if (it % 2 == 0) 0.1 else -0.1
        // A draw of 9 on an even step gives 1.1, clamped to 0.8; a draw of 1 on an odd step gives
        // about 0.011, clamped to 0.1.
        val value = ((1..9).random() / 9.0) + coefficient
        values.add(max(0.1, min(0.8, value)).toFloat())
    }
    return ValueAnimator.ofFloat(*values.toFloatArray()).apply {
        duration = 200L * steps
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { onValueAnimated(it.animatedValue as? Float ?: 0f) }
    }
}
