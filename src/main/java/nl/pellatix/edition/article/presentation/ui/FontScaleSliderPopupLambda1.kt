/*
 * Draws a circular slider thumb of Size.x400, with a Size.x075 shadow, filled with
 * SliderThumbColor().
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow

import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * The SliderState argument is ignored, so the thumb looks the same at every value. The shadow
 * clips to the circle before the background paints inside it.
 */
internal val FontScaleSliderPopupLambda1: @Composable ((SliderState) -> Unit) = {
    Box(
        modifier = Modifier
            .size(Size.x400)
            .shadow(elevation = Size.x075, shape = CircleShape, clip = true)
            .background(SliderThumbColor(), CircleShape),
    )
}
