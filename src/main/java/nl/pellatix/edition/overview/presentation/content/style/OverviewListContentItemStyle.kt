/*
 * Builds the title and intro text styles for the list article item. Both public title entry points
 * call one private builder. That builder picks a preset from OverviewListContentItemStylePrimary
 * or OverviewListContentItemStyleSecondary by title style and brand. Only when scaled is true does
 * it copy the preset with a size from getMediumFontSize, and it passes the preset and that result
 * together to ResponsiveTextStyle. The intro style takes no title style or scaling input and only
 * swaps the font family per brand.
 */
package nl.pellatix.edition.overview.presentation.content.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Text style for the title of the list article item component, which will be:
 * - Different per brand
 * - Different per article style
 * - Different based on setting larger/smaller title text value
 */
internal fun DpgBrand.toListContentItemTitleTextStyle(
    style: OverviewPageTextTitleStyle,
): ResponsiveTextStyle = toListContentItemTitleTextStyle(style, scaled = false)

/**
 * Text style for the title of the list article item component, which will be:
 * - Different per brand
 * - Different per article style
 * - Different based on setting larger/smaller title text value
 */
internal fun DpgBrand.toListContentItemScaledTitleTextStyle(
    style: OverviewPageTextTitleStyle,
): ResponsiveTextStyle = toListContentItemTitleTextStyle(style, scaled = true)

/**
 * The outer when picks the preset object by title style, and the inner one picks the brand. A new
 * brand therefore needs an entry in both branches and in getMediumFontSize before this compiles.
 */
private fun DpgBrand.toListContentItemTitleTextStyle(
    style: OverviewPageTextTitleStyle,
    scaled: Boolean,
): ResponsiveTextStyle {
    val titleStyle = when (style) {
        OverviewPageTextTitleStyle.Primary -> when (this) {
            DpgBrand.Humo -> OverviewListContentItemStylePrimary.Neutral
            DpgBrand.DeMorgen -> OverviewListContentItemStylePrimary.DeMorgen
            DpgBrand.Parool -> OverviewListContentItemStylePrimary.Parool
            DpgBrand.Trouw -> OverviewListContentItemStylePrimary.Trouw
            DpgBrand.Volkskrant -> OverviewListContentItemStylePrimary.Volkskrant
        }

        OverviewPageTextTitleStyle.Secondary -> when (this) {
            DpgBrand.Humo -> OverviewListContentItemStyleSecondary.Neutral
            DpgBrand.DeMorgen -> OverviewListContentItemStyleSecondary.DeMorgen
            DpgBrand.Parool -> OverviewListContentItemStyleSecondary.Parool
            DpgBrand.Trouw -> OverviewListContentItemStyleSecondary.Trouw
            DpgBrand.Volkskrant -> OverviewListContentItemStyleSecondary.Volkskrant
        }
    }

    // When scaled is false, the second argument is the very same instance as the first. For
    // example, Parool Primary yields quarto x300 Black as the first style and, when scaled, the
    // same style at x450 as the second.
    val scaledTitleStyle = if (scaled) {
        titleStyle.copy(
            fontSize = getMediumFontSize(style),
        )
    } else {
        titleStyle
    }

    return ResponsiveTextStyle(
        titleStyle,
        scaledTitleStyle,
    )
}

/**
 * Apart from Humo, these sizes equal the ones the featured title helpers set for the same brand
 * and title style, so a scaled list title matches the featured title size. Humo always gets x100,
 * which is already its unscaled Neutral size, so scaling leaves Humo unchanged.
 */
private fun DpgBrand.getMediumFontSize(style: OverviewPageTextTitleStyle) =
    when (this) {
        DpgBrand.Humo -> FontSize.x100
        DpgBrand.DeMorgen -> when (style) {
            OverviewPageTextTitleStyle.Primary -> FontSize.x300
            OverviewPageTextTitleStyle.Secondary -> FontSize.x400
        }
        DpgBrand.Parool -> when (style) {
            OverviewPageTextTitleStyle.Primary -> FontSize.x450
            OverviewPageTextTitleStyle.Secondary -> FontSize.x500
        }
        DpgBrand.Trouw -> when (style) {
            OverviewPageTextTitleStyle.Primary -> FontSize.x400
            OverviewPageTextTitleStyle.Secondary -> FontSize.x450
        }
        DpgBrand.Volkskrant -> when (style) {
            OverviewPageTextTitleStyle.Primary -> FontSize.x300
            OverviewPageTextTitleStyle.Secondary -> FontSize.x400
        }
    }

/**
 * Text style for the intro of the list article item component, which will be:
 * - Different per brand
 */
internal fun DpgBrand.toContentItemIntroTextStyle(): ResponsiveTextStyle {
    // Every brand keeps this size, weight and lineHeight x140; only the font family differs.
    var introStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140,
    )

    introStyle = when (this) {
        DpgBrand.Humo -> introStyle
        DpgBrand.DeMorgen -> introStyle.copy(fontFamily = AppFontFamily.DM.publicoText)
        DpgBrand.Parool -> introStyle.copy(fontFamily = AppFontFamily.PR.tiempos)
        DpgBrand.Trouw -> introStyle.copy(fontFamily = AppFontFamily.TR.graphik)
        DpgBrand.Volkskrant -> introStyle.copy(fontFamily = AppFontFamily.VK.capitoliumNews)
    }

    // Only one style is wrapped here, as with the featured title.
    return ResponsiveTextStyle(introStyle)
}
