/*
 * Maps the current brand to the text styles used on basic teaser items. The title and intro styles
 * come from composable functions that read AppTheme.brand and set the primary text colour. The
 * label and sub-label styles are read straight off a DpgBrand receiver and set no colour, so they
 * can be used outside composition and callers supply the colour. BasicTeaserBrandTypography only
 * forwards to the two composable functions. Every lookup is a when over DpgBrand with no else
 * branch, so a new brand needs a branch in all four before this compiles.
 */
package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Gives composable call sites one entry point; each read calls the matching function again, so the
 * style follows whatever brand AppTheme reports at that moment.
 */
object BasicTeaserBrandTypography {

    val title: TextStyle
        @Composable
        get() = basicTeaserItemTitleFontStyle()

    val intro: TextStyle
        @Composable
        get() = basicTeaserItemIntroFontStyle()
}

/**
 * Builds a new TextStyle on each call from the brand's font family and size tokens; the De Morgen
 * branch sets no fontWeight, so its weight stays unspecified in the returned style.
 */
@Composable
fun basicTeaserItemTitleFontStyle(): TextStyle {
    return when (AppTheme.brand) {
        DpgBrand.DeMorgen ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = FontSize.x400,
                fontFamily = AppFontFamily.DM.publicoHead,
                lineHeight = 25.sp,
            )
        DpgBrand.Humo ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = FontSize.x400,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.HM.brioni,
                lineHeight = 26.sp,
            )
        // Parool is the only title branch whose line height is a LineHeight token rather than a
        // fixed sp value, and it uses the larger FontSize.x500 size.
        DpgBrand.Parool ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = FontSize.x500,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.PR.quarto,
                lineHeight = LineHeight.x100,
            )
        DpgBrand.Trouw ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = FontSize.x450,
                fontWeight = FontWeight.W800,
                fontFamily = AppFontFamily.TR.publicoHead,
                lineHeight = 27.sp,
            )
        DpgBrand.Volkskrant ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = FontSize.x400,
                fontWeight = FontWeight.Light,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.VK.capitoliumHead,
                lineHeight = 25.sp,
            )
    }
}

/**
 * Intro styles use fixed sp sizes instead of FontSize tokens; for example, Trouw resolves to 14 sp
 * Graphik on a 20 sp line, about 1.43 times the font size.
 */
@Composable
fun basicTeaserItemIntroFontStyle(): TextStyle {
    return when (AppTheme.brand) {
        DpgBrand.DeMorgen ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.DM.publicoHead,
                lineHeight = 25.sp,
            )
        // Humo switches from the Brioni title family to Neue for intro text.
        DpgBrand.Humo ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.HM.neue,
                lineHeight = 20.sp,
            )
        // Parool and Volkskrant set the line height equal to the font size (18 sp and 12 sp), so
        // lines of a multi-line intro get no extra spacing.
        DpgBrand.Parool ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.PR.quarto,
                lineHeight = 18.sp,
            )
        DpgBrand.Trouw ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.TR.graphik,
                lineHeight = 20.sp,
            )
        DpgBrand.Volkskrant ->
            TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.VK.capitoliumHead,
                lineHeight = 12.sp,
            )
    }
}

/**
 * This is not composable, so it can be read wherever a DpgBrand is at hand; it sets no colour,
 * leaving that to the caller, and every branch uses a line height equal to its font size, e.g. 13
 * sp over 13 sp for De Morgen.
 */
val DpgBrand.basicTeaserItemLabelFontStyle: TextStyle
    get() = when (this) {
        DpgBrand.DeMorgen ->
            TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Black,
                fontFamily = AppFontFamily.DM.publicoHead,
                lineHeight = 13.sp,
            )
        DpgBrand.Humo ->
            TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.HM.swiss,
                lineHeight = 12.sp,
            )
        DpgBrand.Parool ->
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.PR.balto,
                lineHeight = 14.sp,
            )

        DpgBrand.Trouw ->
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.TR.graphik,
                lineHeight = 14.sp,
            )
        DpgBrand.Volkskrant ->
            TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.VK.benton,
                lineHeight = 12.sp,
            )
    }

/**
 * Has the same shape as the label property, again with no colour and line height equal to font
 * size, but changes the weights, e.g. De Morgen goes from Black to Light and Parool from Normal to
 * Bold; Humo's sub-label is larger than its label, 16 sp against 12 sp.
 */
fun DpgBrand.basicTeaserItemSubLabelFontStyle(): TextStyle {
    return when (this) {
        DpgBrand.DeMorgen ->
            TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.DM.publicoHead,
                lineHeight = 13.sp,
            )
        DpgBrand.Humo ->
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.HM.swiss,
                lineHeight = 16.sp,
            )
        DpgBrand.Parool ->
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.PR.balto,
                lineHeight = 14.sp,
            )

        DpgBrand.Trouw ->
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.TR.graphik,
                lineHeight = 14.sp,
            )
        // Volkskrant sets no fontWeight here, so the weight stays unspecified in the returned
        // style.
        DpgBrand.Volkskrant ->
            TextStyle(
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.VK.benton,
                lineHeight = 12.sp,
            )
    }
}
