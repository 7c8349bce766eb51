/*
 * Holds the five brand and text colours that the theme passes to composables. Both factories copy
 * each argument unchanged into the matching field, so any light/dark difference comes only from
 * the values the caller passes.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.ui.graphics.Color

data class AmaliaColors(
    val brandPrimary: Color,
    val brandSecondary: Color,
    val onBrandPrimary: Color,
    val onBrandSecondary: Color,
    val text: Color,
) {
    companion object {
        /**
         * AmaliaThemeProvider calls this or dark with the same brand colours, giving each the
         * matching light or dark text colour.
         */
        fun light(
            brandPrimary: Color,
            brandSecondary: Color,
            onBrandPrimary: Color,
            onBrandSecondary: Color,
            text: Color,
        ) = AmaliaColors(
            brandPrimary = brandPrimary,
            brandSecondary = brandSecondary,
            onBrandPrimary = onBrandPrimary,
            onBrandSecondary = onBrandSecondary,
            text = text,
        )

        fun dark(
            brandPrimary: Color,
            brandSecondary: Color,
            onBrandPrimary: Color,
            onBrandSecondary: Color,
            text: Color,
        ) = AmaliaColors(
            brandPrimary = brandPrimary,
            brandSecondary = brandSecondary,
            onBrandPrimary = onBrandPrimary,
            onBrandSecondary = onBrandSecondary,
            text = text,
        )
    }
}
