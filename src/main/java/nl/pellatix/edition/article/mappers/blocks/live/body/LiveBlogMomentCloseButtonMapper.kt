/*
 * Builds the close button for a live blog moment. The title is a fixed string resource, and the
 * style is made of three separate lookups on the brand: border color, corner radius and text
 * style. Every brand's text style is a copy of one shared default, with only the font family and
 * sometimes the weight changed.
 */
package nl.pellatix.edition.article.mappers.blocks.live.body

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Reads type.brand once and passes it to the three style lookups; blockId is passed through
 * unchanged.
 */
internal fun toCloseButtonViewData(
    blockId: String,
    type: ArticleType
): LiveBlogViewData.LiveBlogMomentCloseButtonViewData {
    val brand = type.brand
    return LiveBlogViewData.LiveBlogMomentCloseButtonViewData(
        blockId = blockId,
        title = ResourceString(R.string.ArticleDetail_liveBlog_moment_close),
        style = LiveBlogViewData.LiveBlogMomentCloseButtonViewData.Style(
            borderColor = brand.getBorderColor(),
            cornerRadius = brand.getCornerRadius(),
            textStyle = brand.getTextStyle()
        )
    )
}

/**
 * Neutral, DeMorgen and Parool get square corners; Humo, Trouw and Volkskrant get a 24dp rounding.
 */
private fun ArticleBrand.getCornerRadius(): Dp =
    when (this) {
        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool -> 0.dp

        ArticleBrand.Humo,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> 24.dp
    }

/**
 * Humo and Parool get the darker neutral_1000 border; every other brand gets neutral_500. The same
 * shade name is used in the light and dark palettes.
 */
private fun ArticleBrand.getBorderColor(): ViewDataColor =
    when (this) {
        ArticleBrand.Humo,
        ArticleBrand.Parool -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        )

        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> RawColor(
            light = AppLightColors.neutral_500,
            dark = AppDarkColors.neutral_500
        )
    }

/**
 * Each branch starts from defaultTextStyle, so font size x90 and line height x100 are shared.
 * Example: Trouw ends up as x90, SemiBold, graphik, x100, while Volkskrant keeps Bold with benton.
 */
private fun ArticleBrand.getTextStyle(): ResponsiveTextStyle =
    ResponsiveTextStyle(
        when (this) {
            ArticleBrand.DeMorgen -> defaultTextStyle.copy(fontFamily = AppFontFamily.DM.museo)
            // Neutral is the only brand left fully on the default, so it stays Roboto Bold.
            ArticleBrand.Neutral -> defaultTextStyle
            ArticleBrand.Humo -> defaultTextStyle.copy(fontFamily = AppFontFamily.HM.neue)
            // Parool and Trouw are the only brands that lower the weight from Bold to SemiBold.
            ArticleBrand.Parool -> defaultTextStyle.copy(
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.PR.balto
            )

            ArticleBrand.Trouw -> defaultTextStyle.copy(
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.TR.graphik
            )

            ArticleBrand.Volkskrant -> defaultTextStyle.copy(fontFamily = AppFontFamily.VK.benton)
        }
    )

/**
 * It is declared below its only user. As a top-level property it is initialized when the file's
 * class loads, before getTextStyle can run.
 */
private val defaultTextStyle = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.Bold,
    fontFamily = AppFontFamily.Unbranded.roboto,
    lineHeight = LineHeight.x100
)
