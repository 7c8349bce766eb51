/*
 * Returns a placeholder painter only under preview inspection, read from LocalInspectionMode;
 * outside it both functions return null and never invoke the lambda.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.assets.R

@Composable
internal fun previewPlaceholder(
    placeholder: @Composable () -> Painter = { painterResource(R.drawable.img_placeholder) },
): Painter? = if (LocalInspectionMode.current) {
    placeholder()
} else {
    null
}

/**
 * Same inspection-mode check, only with a different default drawable.
 */
@Composable
internal fun previewPlaceholderBlur(
    placeholder: @Composable () -> Painter = { painterResource(R.drawable.img_placeholder_blur) },
): Painter? = previewPlaceholder(placeholder = placeholder)
