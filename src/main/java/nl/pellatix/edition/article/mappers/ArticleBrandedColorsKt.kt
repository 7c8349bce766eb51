/*
 * Picks the page background for an article type. Most types use the light neutral, and columns of
 * three brands get a brand tint. Dark mode uses one neutral for every type.
 */
package nl.pellatix.edition.article.mappers

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

@Suppress("CyclomaticComplexMethod")
internal fun ArticleType.toArticleBackgroundColor(): ViewDataColor {
    // Pairs the chosen light color with a fixed dark neutral, so type and brand only affect the
    // light theme.
    fun articleBackgroundColor(color: Color) =
        RawColor(
            light = color,
            dark = AppDarkColors.neutral_100,
        )

    val backgroundColor = when (this) {
        is ArticleType.Basic,
        is ArticleType.Luxury,
        is ArticleType.Overlay,
        -> AppLightColors.neutral_100
        is ArticleType.Column -> when (this.brand) {
            ArticleBrand.DeMorgen -> AppLightColors.ecstasy200
            ArticleBrand.Humo -> AppLightColors.turbo100
            ArticleBrand.Parool -> AppLightColors.alizaranCrimson100
            // Columns for these brands, and brand-neutral columns, keep the default neutral
            // background.
            ArticleBrand.Trouw, ArticleBrand.Volkskrant, ArticleBrand.Neutral -> AppLightColors.neutral_100
        }
    }

    return articleBackgroundColor(backgroundColor)
}
