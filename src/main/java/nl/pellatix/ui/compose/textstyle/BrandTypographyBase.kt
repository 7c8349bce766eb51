/*
 * Builds the brand's Compose text styles from a colour palette. An implementer supplies only the
 * font family. Every style method starts from defaultTextStyle, so each result carries the
 * palette's primary text colour and that family unless a copy overrides them. Any method can be
 * overridden to change one style without touching the others.
 */
package nl.pellatix.ui.compose.textstyle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.ui.compose.AppColors

interface BrandTypographyBase {

    val defaultFontFamily: FontFamily

    /**
     * Adding onto TextStyle.Default fills every unset attribute, so later copy calls change only
     * the fields they name.
     */
    fun defaultTextStyle(appColors: AppColors): TextStyle {
        return TextStyle.Default + TextStyle(
            color = appColors.textPrimary,
            fontFamily = defaultFontFamily
        )
    }

    fun sectionSubtitleFontStyle(appColors: AppColors): TextStyle = defaultTextStyle(appColors)

    fun listTeaserMoreFontStyle(appColors: AppColors): TextStyle = defaultTextStyle(appColors)

    fun basicTeaserItemIntroFontStyle(appColors: AppColors): TextStyle = defaultTextStyle(appColors)

    fun moreButtonInTitleFontStyle(appColors: AppColors): TextStyle = defaultTextStyle(appColors)

    fun toolbarTitleTextStyle(appColor: AppColors): TextStyle {
        // Among the styles defined here, this is the only one that swaps the colour, using the
        // toolbar colour instead of textPrimary.
        return defaultTextStyle(appColor).copy(color = appColor.toolbarTextColor, fontSize = 30.sp)
    }

    fun timelinesTeaserTitle(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )
    }

    fun timelinesTeaserPublishTime(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 13.sp
        )
    }

    fun timelinesTeaserFooter(appColor: AppColors): TextStyle {
        return defaultTextStyle(appColor).copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp
        )
    }
}
