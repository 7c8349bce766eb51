/*
 * Picks a teaser text style's font family, and for some sets its weight, from the current brand
 * and a typography set. The name-based overload resolves the set, the set-based one branches on
 * AppTheme.brand, and a per-brand mapper returns a copied style, with softHyphens applied in most
 * branches.
 */
package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.softHyphens

/**
 * Overrides the font family (and for some sets the font weight) of a teaser text style, based on the brand of the
 * current [AppTheme] and the given typography set name.
 */
@Composable
fun TextStyle.overrideFontFamily(typographySetName: String?): TextStyle {
    // The name, null included, goes straight to the companion's valueOf, and whatever it returns
    // picks the branch in the brand mapper.
    return overrideFontFamily(set = typographySetName.let(TeaserTypographySet.Companion::valueOf))
}

@Composable
fun TextStyle.overrideFontFamily(set: TeaserTypographySet?): TextStyle {
    // This when has no else branch, so the brand enumeration must be fully covered here.
    return when (AppTheme.brand) {
        DpgBrand.Parool -> toTeaserFontStyleParool(set)
        DpgBrand.Trouw -> toTeaserFontStyleTrouw(set)
        DpgBrand.DeMorgen,
        DpgBrand.Humo,
        DpgBrand.Volkskrant -> toTeaserFontStyleBase(set)
    }
}

fun TextStyle.toTeaserFontStyleBase(set: TeaserTypographySet?): TextStyle {
    // Only FromOtherMedia switches to Roboto and keeps weight and hyphenation as they are. Every
    // other set, null included, keeps its family and weight and gets softHyphens.
    return when (set) {
        TeaserTypographySet.FromOtherMedia -> copy(fontFamily = AppFontFamily.Unbranded.roboto)
        else -> softHyphens()
    }
}

fun TextStyle.toTeaserFontStyleParool(set: TeaserTypographySet?): TextStyle {
    // Because softHyphens is chained onto the whole when, every branch is hyphenated, including
    // the unchanged style in else.
    return when (set) {
        TeaserTypographySet.FromOtherMedia -> copy(fontFamily = AppFontFamily.Unbranded.roboto)
        TeaserTypographySet.Quote -> copy(fontFamily = AppFontFamily.PR.quarto) // TODO this is idiosyncratic
        TeaserTypographySet.Image -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.PR.quarto,
        ) // TODO this is idiosyncratic
        TeaserTypographySet.Basic -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.PR.quarto,
        )

        // BasicAlt differs from Basic only in weight, Black instead of Light.
        TeaserTypographySet.BasicAlt -> copy(
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.PR.quarto,
        )

        else -> this
    }.softHyphens()
}

/**
 * Graphik variants use graphik and their plain counterparts use publicoHead, all at Light weight.
 * Basic and BasicAlt map to the same style.
 */
fun TextStyle.toTeaserFontStyleTrouw(set: TeaserTypographySet?): TextStyle {
    return when (set) {
        TeaserTypographySet.FromOtherMedia -> copy(fontFamily = AppFontFamily.Unbranded.roboto)
        TeaserTypographySet.Quote -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.TR.publicoHead,
        )

        TeaserTypographySet.QuoteGraphik -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.TR.graphik,
        )

        TeaserTypographySet.Image -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.TR.publicoHead, // TODO this is idiosyncratic
        )

        TeaserTypographySet.ImageGraphik -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.TR.graphik,
        )

        TeaserTypographySet.Basic,
        TeaserTypographySet.BasicAlt -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.TR.publicoHead,
        )

        TeaserTypographySet.BasicGraphik -> copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.TR.graphik,
        )

        else -> this
    }.softHyphens()
}
