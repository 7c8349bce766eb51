/*
 * Renders FontScalePopupContent at a scale of 1.0 with no-op callbacks, and remember keeps the
 * same lambda instances across recompositions.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val FontScaleSliderPopupLambda3: @Composable (() -> Unit) = {
    val onValueChange = remember { { _: Float -> } }
    val onDismiss = remember { {} }

    FontScalePopupContent(
        fontScale = 1.0f,
        onFontScaleChange = onValueChange,
        onDismiss = onDismiss,
    )
}
