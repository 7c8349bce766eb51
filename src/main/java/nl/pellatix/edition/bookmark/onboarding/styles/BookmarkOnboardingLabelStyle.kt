/*
 * Holds one centered label style per brand for the bookmark onboarding, and topLabelStyle picks
 * one of them for the current AppTheme.brand. Sizes differ widely per brand, from 11sp to 16sp.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.AppFontFamily

object BookmarkOnboardingLabelStyle {

    /**
     * Every label style sets its line height equal to its font size, so wrapped labels get no
     * extra leading: here, 13sp text sits on 13sp lines.
     */
    val DeMorgen = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.DM.museo,
        textAlign = TextAlign.Center,
        lineHeight = 13.sp
    )

    /**
     * Humo is the only brand with a bold W700 label. It uses HM.swiss here, while its title and
     * description use HM.neue.
     */
    val Humo = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W700,
        fontFamily = AppFontFamily.HM.swiss,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )

    val Parool = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.PR.balto,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp
    )

    val Trouw = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.TR.graphik,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp
    )

    /**
     * Volkskrant has the smallest label, at 11sp.
     */
    val Volkskrant = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.VK.benton,
        textAlign = TextAlign.Center,
        lineHeight = 11.sp
    )
}
