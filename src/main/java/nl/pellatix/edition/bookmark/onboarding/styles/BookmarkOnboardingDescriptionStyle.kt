/*
 * Holds one fixed, centered text style per brand for the bookmark onboarding description, and
 * bottomDescriptionStyle picks one of them for the current AppTheme.brand. Each is an immutable
 * TextStyle built once, when the object is first accessed.
 */
package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.AppFontFamily

object BookmarkOnboardingDescriptionStyle {

    /**
     * All five description styles share the 17sp size. Line height sets the spacing: for example,
     * 21.75sp over 17sp gives lines about 1.28 times the font size.
     */
    val DeMorgen = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.DM.museo,
        textAlign = TextAlign.Center,
        lineHeight = 21.75.sp
    )

    val Humo = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.HM.neue,
        textAlign = TextAlign.Center,
        lineHeight = 21.75.sp
    )

    val Parool = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.PR.balto,
        textAlign = TextAlign.Center,
        lineHeight = 21.25.sp
    )

    /**
     * Trouw has the loosest spacing, 25.5sp, which is exactly 1.5 times its 17sp size.
     */
    val Trouw = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.TR.graphik,
        textAlign = TextAlign.Center,
        lineHeight = 25.5.sp
    )

    val Volkskrant = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W400,
        fontFamily = AppFontFamily.VK.benton,
        textAlign = TextAlign.Center,
        lineHeight = 21.25.sp
    )
}
