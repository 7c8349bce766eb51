/*
 * Builds the title text style for the featured article component. A Roboto base style is created
 * first. The receiver brand then picks one of four private helpers, and each copies the base with
 * brand fonts chosen by the title style. Humo returns the base untouched. The result is wrapped in
 * a ResponsiveTextStyle that holds one style, and any field a helper does not override, such as
 * fontStyle, carries over from the base.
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
 * Text style for the title of the featured article component, which will be:
 * - Different per brand
 * - Different per article style
 */
internal fun DpgBrand.toFeaturedContentItemTitleTextStyle(
    style: OverviewPageTextTitleStyle,
): ResponsiveTextStyle {
    // This is the base style for every brand, and the helpers only override a few fields through
    // copy. Changing lineHeight here therefore also changes it for DeMorgen, Trouw and Volkskrant,
    // but not for Parool, which sets its own.
    var titleStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )

    // The when has no else branch, so a new DpgBrand value fails to compile until it is handled
    // here.
    titleStyle = when (this) {
        DpgBrand.Humo -> titleStyle
        DpgBrand.DeMorgen -> titleStyle.toFeaturedDMStyle(style)
        DpgBrand.Parool -> titleStyle.toFeaturedPRStyle(style)
        DpgBrand.Trouw -> titleStyle.toFeaturedTRStyle(style)
        DpgBrand.Volkskrant -> titleStyle.toFeaturedVKStyle(style)
    }

    // Only one style is passed here, whereas the list title builder passes a second, possibly
    // resized style.
    return ResponsiveTextStyle(titleStyle)
}

/**
 * Secondary gets a larger size but a lighter weight than Primary. The Parool, Trouw and Volkskrant
 * helpers follow the same pattern.
 */
private fun TextStyle.toFeaturedDMStyle(titleStyle: OverviewPageTextTitleStyle) = when (titleStyle) {
    OverviewPageTextTitleStyle.Primary -> copy(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Black,
    )

    OverviewPageTextTitleStyle.Secondary -> copy(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Normal,
    )
}

/**
 * This is the only helper that overrides lineHeight, setting x110 for both title styles in place
 * of the base x115.
 */
private fun TextStyle.toFeaturedPRStyle(titleStyle: OverviewPageTextTitleStyle) = when (titleStyle) {
    OverviewPageTextTitleStyle.Primary -> copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Black,
        lineHeight = LineHeight.x110,
    )

    OverviewPageTextTitleStyle.Secondary -> copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x110,
    )
}

/**
 * Unlike the other helpers, this one switches font family by title style: publicoHead for Primary
 * and graphik for Secondary.
 */
private fun TextStyle.toFeaturedTRStyle(titleStyle: OverviewPageTextTitleStyle) = when (titleStyle) {
    OverviewPageTextTitleStyle.Primary -> copy(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontSize = FontSize.x400,
        fontWeight = FontWeight.ExtraBold,
    )

    OverviewPageTextTitleStyle.Secondary -> copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
    )
}

/**
 * FontWeight.Bold is the same weight as the base W700, so for Primary only the family and size
 * change.
 */
private fun TextStyle.toFeaturedVKStyle(titleStyle: OverviewPageTextTitleStyle) = when (titleStyle) {
    OverviewPageTextTitleStyle.Primary -> copy(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
    )

    OverviewPageTextTitleStyle.Secondary -> copy(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Normal,
    )
}
