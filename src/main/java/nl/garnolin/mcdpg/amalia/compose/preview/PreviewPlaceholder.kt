/*
 * Composable helpers that return a placeholder painter in inspection mode, such as Compose
 * previews, and null otherwise.
 */
package nl.garnolin.mcdpg.amalia.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.compose.R

@Composable
fun previewPlaceholder(
    placeholder: @Composable () -> Painter? = {
        painterResource(
            R.drawable.img_placeholder
        )
    }
): Painter? {
    // The lambda runs only in inspection mode, so the drawable is not loaded otherwise.
    return if (LocalInspectionMode.current) placeholder() else null
}

@Composable
fun blurredPreviewPlaceholder(
    placeholder: @Composable () -> Painter? = {
        painterResource(
            R.drawable.img_placeholder_blur
        )
    }
): Painter? {
    // Applies the same inspection-mode rule, with a blurred drawable as the default.
    return previewPlaceholder(placeholder)
}
