/*
 * Draws a slider track as two pill-shaped bars of height Size.x050 inside a full-width Box: a
 * solid foregroundPrimary bar anchored to the start edge and a 10%-alpha bar anchored to the end
 * edge. Their widths come from the slider's position as a fraction of its range, so together they
 * fill the full width.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size

internal val FontScaleSliderPopupLambda2: @Composable ((SliderState) -> Unit) = { sliderState ->
    val sliderRatio by remember {
        // Maps the value into 0..1 within valueRange. For example, a range of 0.8..1.4 and a value
        // of 1.1 give 0.3 / 0.6 = 0.5, so each bar takes half the width. derivedStateOf recomputes
        // the ratio whenever the state changes.
        derivedStateOf {
            (sliderState.value - sliderState.valueRange.start) /
                (sliderState.valueRange.endInclusive - sliderState.valueRange.start)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // Active part (left side) - filled with primary color
        Box(
            modifier = Modifier
                .fillMaxWidth(sliderRatio)
                .align(Alignment.CenterStart)
                .height(Size.x050)
                .background(
                    color = AppTheme.colors.foregroundPrimary,
                    shape = CircleShape,
                ),
        )

        // Inactive part (right side) - lighter/transparent
        Box(
            modifier = Modifier
                .fillMaxWidth(1f - sliderRatio)
                .align(Alignment.CenterEnd)
                .height(Size.x050)
                .background(
                    color = AppTheme.colors.foregroundPrimary.copy(alpha = 0.1f),
                    shape = CircleShape,
                ),
        )
    }
}
