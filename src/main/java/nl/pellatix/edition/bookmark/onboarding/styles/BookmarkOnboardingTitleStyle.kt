/*
 * Holds one centered title style per brand for the bookmark onboarding, and middleTitleStyle
 * returns one of them for the current AppTheme.brand. All five use 22sp text and differ in weight,
 * family and line height.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.AppFontFamily

object BookmarkOnboardingTitleStyle {

    /**
     * DeMorgen has the heaviest title, W900, on 25.3sp lines, which is 1.15 times 22sp.
     */
    val DeMorgen = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W900,
        fontFamily = AppFontFamily.DM.museo,
        textAlign = TextAlign.Center,
        lineHeight = 25.3.sp
    )

    /**
     * A 27.5sp line height is 1.25 times 22sp. Humo, Parool and Volkskrant share it.
     */
    val Humo = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W700,
        fontFamily = AppFontFamily.HM.neue,
        textAlign = TextAlign.Center,
        lineHeight = 27.5.sp
    )

    val Parool = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W600,
        fontFamily = AppFontFamily.PR.balto,
        textAlign = TextAlign.Center,
        lineHeight = 27.5.sp
    )

    /**
     * Trouw shares DeMorgen's tighter 25.3sp lines, but at weight W600.
     */
    val Trouw = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W600,
        fontFamily = AppFontFamily.TR.graphik,
        textAlign = TextAlign.Center,
        lineHeight = 25.3.sp
    )

    val Volkskrant = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W700,
        fontFamily = AppFontFamily.VK.benton,
        textAlign = TextAlign.Center,
        lineHeight = 27.5.sp
    )
}
