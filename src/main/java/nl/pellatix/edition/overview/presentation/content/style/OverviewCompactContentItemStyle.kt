/*
 * Builds the brand-specific title and intro text styles for compact content items, which
 * CompactContentItemStyleProvider exposes. Each public function starts from one unbranded
 * baseStyle. A when over the receiver brand then either keeps that style or copies it with
 * overrides, and for titles the overrides also depend on the title style. Any property a helper
 * leaves unset keeps its base value, and each result is wrapped through the compact argument only.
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

internal fun DpgBrand.toCompactContentItemTitleTextStyle(style: OverviewPageTextTitleStyle): ResponsiveTextStyle {
    // Weight W700, size x100 and line height x115 hold wherever a helper leaves them alone. For
    // example, toCompactTRStyle never sets lineHeight, so both of its cases keep x115.
    val baseStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )

    // This when is used as a value and has no else, so it must list every DpgBrand constant, and a
    // new constant stops compilation until it gets a branch. The branch that returns baseStyle
    // ignores style, so its Primary and Secondary titles look the same.
    val textStyle = when (this) {
        DpgBrand.Humo -> baseStyle
        DpgBrand.DeMorgen -> toCompactDMStyle(baseStyle, style)
        DpgBrand.Parool -> toCompactPRStyle(baseStyle, style)
        DpgBrand.Trouw -> toCompactTRStyle(baseStyle, style)
        DpgBrand.Volkskrant -> toCompactVKStyle(baseStyle, style)
    }

    return ResponsiveTextStyle(compact = textStyle)
}

/**
 * Both cases keep size x100 and the same family and differ only in weight, Black versus Normal.
 */
private fun toCompactDMStyle(baseStyle: TextStyle, style: OverviewPageTextTitleStyle): TextStyle {
    return when (style) {
        OverviewPageTextTitleStyle.Primary -> baseStyle.copy(
            fontSize = FontSize.x100,
            fontFamily = AppFontFamily.DM.publicoHead,
            fontWeight = FontWeight.Black
        )

        OverviewPageTextTitleStyle.Secondary -> baseStyle.copy(
            fontSize = FontSize.x100,
            fontFamily = AppFontFamily.DM.publicoHead,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Unlike the other helpers, this one lowers lineHeight to x110 and raises size to x300 in both
 * cases. Only the weight, Black or Light, separates Primary from Secondary.
 */
private fun toCompactPRStyle(baseStyle: TextStyle, style: OverviewPageTextTitleStyle): TextStyle {
    return when (style) {
        OverviewPageTextTitleStyle.Primary -> baseStyle.copy(
            fontSize = FontSize.x300,
            fontFamily = AppFontFamily.PR.quarto,
            fontWeight = FontWeight.Black,
            lineHeight = LineHeight.x110
        )

        OverviewPageTextTitleStyle.Secondary -> baseStyle.copy(
            fontSize = FontSize.x300,
            fontFamily = AppFontFamily.PR.quarto,
            fontWeight = FontWeight.Light,
            lineHeight = LineHeight.x110
        )
    }
}

/**
 * This is the only helper whose two cases differ in size and family as well as weight: Primary
 * uses x150 with ExtraBold, and Secondary uses x200 with Light in another family.
 */
private fun toCompactTRStyle(baseStyle: TextStyle, style: OverviewPageTextTitleStyle): TextStyle {
    return when (style) {
        OverviewPageTextTitleStyle.Primary -> baseStyle.copy(
            fontSize = FontSize.x150,
            fontFamily = AppFontFamily.TR.publicoHead,
            fontWeight = FontWeight.ExtraBold
        )

        OverviewPageTextTitleStyle.Secondary -> baseStyle.copy(
            fontSize = FontSize.x200,
            fontFamily = AppFontFamily.TR.graphik,
            fontWeight = FontWeight.Light
        )
    }
}

private fun toCompactVKStyle(baseStyle: TextStyle, style: OverviewPageTextTitleStyle): TextStyle {
    return when (style) {
        OverviewPageTextTitleStyle.Primary -> baseStyle.copy(
            fontSize = FontSize.x100,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Bold
        )

        OverviewPageTextTitleStyle.Secondary -> baseStyle.copy(
            fontSize = FontSize.x100,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Follows the same pattern with no title style input. The base has Normal weight, size x80 and
 * line height x100, and the brand branches change only fontFamily.
 */
internal fun DpgBrand.toCompactContentItemIntroTextStyle(): ResponsiveTextStyle {
    val baseStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100
    )

    val textStyle = when (this) {
        DpgBrand.Humo -> baseStyle
        DpgBrand.DeMorgen -> baseStyle.copy(fontFamily = AppFontFamily.DM.museo)
        DpgBrand.Parool -> baseStyle.copy(fontFamily = AppFontFamily.PR.balto)
        DpgBrand.Trouw -> baseStyle.copy(fontFamily = AppFontFamily.TR.graphik)
        DpgBrand.Volkskrant -> baseStyle.copy(fontFamily = AppFontFamily.VK.benton)
    }

    return ResponsiveTextStyle(
        compact = textStyle
    )
}
