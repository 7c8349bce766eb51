/*
 * Collects the brand's text styles as functions on one object, each taking the current AppColors
 * and returning a Compose TextStyle. Most functions build a new TextStyle that takes one colour
 * from AppColors and fixes the size, font family, weight and line height; two return
 * TextStyle.Default instead. The overrides of BrandTypographyBase start from the base type's style
 * for the same slot and replace only some attributes, so anything they leave out still comes from
 * the base. The object keeps no mutable state, so the functions can be called in any order and as
 * often as recomposition needs.
 */
package nl.pellatix.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.ui.compose.textstyle.BrandTypographyBase

object BrandTypography : BrandTypographyBase {
    /**
     * Supplies the base type's defaultFontFamily with capitoliumHead, the same family the titles
     * in this object set explicitly.
     */
    override val defaultFontFamily: FontFamily = AppFontFamily.VK.capitoliumHead

    /**
     * Line height equals the 18sp size, so one line of text is exactly 18sp tall; a title that
     * wraps gets no extra space between its lines.
     */
    fun sectionTitleFontStyle(appColors: AppColors): TextStyle {
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = 18.sp,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Line height is derived from the size rather than written out: 14 * 1.24 = 17.36sp.
     */
    fun listTeaserTitleFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 14.sp
        // fontSize.value is a Float, and multiplying it by the Double 1.24 gives a Double, which
        // the Double .sp extension turns back into a TextUnit.
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = (fontSize.value * 1.24).sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * No fontWeight is set, so the weight stays unspecified and comes from whatever style this one
     * is merged with, or from the font's default. The line height works out to 16 * 1.25 = 20sp.
     */
    fun listTeaserItemTitleThumbnailFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 16.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = (fontSize.value * 1.25).sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Builds the same values as the thumbnail and urgent variants, so a change meant for all three
     * list item titles must be made in each.
     */
    fun listTeaserItemTitleNumberedFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 16.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = (fontSize.value * 1.25).sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Same values as the thumbnail and numbered title styles: 16sp capitoliumHead with a 20sp line
     * height (16 * 1.25) and no weight set.
     */
    fun listTeaserItemTitleUrgentFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 16.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = (fontSize.value * 1.25).sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Setting lineHeight to the same TextUnit as fontSize gives a 1:1 line height, here 11sp,
     * which keeps single-line labels tight.
     */
    fun listTeaserItemLabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Differs from the item label only in its colour, listTeaserSubLabelColor, and in leaving
     * fontWeight unspecified rather than Bold.
     */
    fun listTeaserItemSublabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.listTeaserSubLabelColor,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * The 52sp position number uses a 1:1 line height, so its box is 52sp tall and does not add
     * the extra leading a larger line height would.
     */
    fun listTeaserItemPositionTextFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 52.sp
        return TextStyle(
            color = appColors.colorNumberedListNumberTextColor,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Image teaser text takes its colour from imageTeaserTextColor rather than textPrimary, unlike
     * the column, podcast and quote teasers.
     */
    fun imageTeaserLabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.imageTeaserTextColor,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Same as the image teaser label except that the weight is Normal instead of Bold.
     */
    fun imageTeaserSublabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.imageTeaserTextColor,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Normal,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * A 22sp title with a fixed 25sp line height, about 1.14 times the size; the column teaser
     * title uses 26sp for the same font size.
     */
    fun imageTeaserTitleFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 22.sp
        return TextStyle(
            color = appColors.imageTeaserTextColor,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = 25.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * The result is TextStyle.Default whatever colours are passed, so colour, size and font all
     * come from the style it is merged with where it is applied.
     */
    fun imageTeaserIntroFontStyle(appColors: AppColors): TextStyle = TextStyle.Default

    /**
     * Same size, family and 1:1 line height as the other 11sp labels, coloured with textPrimary.
     */
    fun columnTeaserLabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    fun columnTeaserSublabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Normal,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Matches the image teaser title in size and weight but uses a 26sp line height and
     * textPrimary instead of imageTeaserTextColor.
     */
    fun columnTeaserTitleFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 22.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = 26.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Same values as the column teaser label: 11sp bold benton with an 11sp line height.
     */
    fun podcastTeaserLabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    fun podcastTeaserSublabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Normal,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Builds the same style as podcastTeaserTitleStyleSquare; only the rectangle variant differs.
     */
    fun podcastTeaserTitleStyleDefault(appColors: AppColors): TextStyle {
        val fontSize = 22.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = 25.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    fun podcastTeaserTitleStyleSquare(appColors: AppColors): TextStyle {
        val fontSize = 22.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = 25.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * The smaller rectangle title uses Normal weight rather than Light, and its line height comes
     * from the size: 16 * 1.25 = 20sp.
     */
    fun podcastTeaserTitleStyleRectangle(appColors: AppColors): TextStyle {
        val fontSize = 16.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Normal,
            lineHeight = (fontSize.value * 1.25).sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Neither fontWeight nor fontStyle is set, so both stay unspecified and are taken from the
     * style this is merged with.
     */
    fun podcastTeaserLengthFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 11.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            lineHeight = fontSize,
        )
    }

    /**
     * Returns TextStyle.Default whatever colours are passed, so every attribute is taken from the
     * surrounding style where it is used.
     */
    fun balconyTeaserTitleFontStyle(appColors: AppColors): TextStyle = TextStyle.Default

    /**
     * Quote teaser labels are 12sp, one step larger than the 11sp labels of the other teasers,
     * still with a 1:1 line height.
     */
    fun quoteTeaserLabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 12.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Leaves the weight unspecified, so it differs from the bold quote label in weight only where
     * the merged style does not set Bold.
     */
    fun quoteTeaserSublabelFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 12.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    fun quoteTeaseTitleFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 22.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = 25.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * The 18sp intro gets the same 25sp line height as the 22sp quote title, so its lines sit
     * further apart relative to its size (about 1.39 times).
     */
    fun quoteTeaseIntroFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 18.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            fontWeight = FontWeight.Light,
            lineHeight = 25.sp,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * Bold 14sp benton with a 1:1 line height, so the button text takes up exactly 14sp of height
     * per line.
     */
    fun moreButtonFontStyle(appColors: AppColors): TextStyle {
        val fontSize = 14.sp
        return TextStyle(
            color = appColors.textPrimary,
            fontSize = fontSize,
            fontFamily = AppFontFamily.VK.benton,
            fontWeight = FontWeight.Bold,
            lineHeight = fontSize,
            fontStyle = FontStyle.Normal,
        )
    }

    /**
     * TextStyle's plus merges the two styles: every attribute set in the right-hand TextStyle
     * replaces the base's, while attributes it leaves unspecified, such as colour, keep the base's
     * values.
     */
    override fun toolbarTitleTextStyle(appColor: AppColors): TextStyle =
        super.toolbarTitleTextStyle(appColor) + TextStyle(
            fontSize = FontSize.x300,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = LineHeight.x115,
        )

    /**
     * copy replaces only the named fields, so colour and weight stay as the base style set them.
     * 17sp with a 21sp line height is a ratio of about 1.24.
     */
    override fun timelinesTeaserTitle(appColor: AppColors): TextStyle =
        super.timelinesTeaserTitle(appColor).copy(
            fontSize = 17.sp,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = 21.sp
        )

    /**
     * FontWeight.W400 is the same weight as FontWeight.Normal.
     */
    override fun timelinesTeaserPublishTime(appColor: AppColors): TextStyle =
        super.timelinesTeaserPublishTime(appColor).copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppFontFamily.VK.benton,
            // 140% of the 11sp font size
            lineHeight = 15.4.sp
        )

    /**
     * Only the family is swapped; size, weight, colour and line height all stay as the base style
     * defines them.
     */
    override fun timelinesTeaserFooter(appColor: AppColors): TextStyle =
        super.timelinesTeaserFooter(appColor).copy(
            fontFamily = AppFontFamily.VK.capitoliumHead,
        )

    /**
     * The 20sp line height equals 16 * 1.25 but is written as a literal, so it will not follow a
     * change to the font size. No fontStyle is set here, unlike the basic teaser styles.
     */
    fun duoBasicTeaserItemTitleFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 16.sp,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontWeight = FontWeight.Light,
        lineHeight = 20.sp
    )

    /**
     * Same values as the basic teaser label except that fontStyle is left unspecified.
     */
    fun duoBasicTeaserItemLabelFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 11.sp,
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Bold,
        lineHeight = 11.sp
    )

    /**
     * Normal-weight 11sp benton with an 11sp line height; fontStyle is left unspecified.
     */
    fun duoBasicTeaserItemSubLabelFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 11.sp,
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Normal,
        lineHeight = 11.sp
    )

    /**
     * Same as the other 22sp Light titles, with a fixed 25sp line height.
     */
    fun basicTeaserItemTitleFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 22.sp,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontWeight = FontWeight.Light,
        lineHeight = 25.sp,
        fontStyle = FontStyle.Normal,
    )

    /**
     * Bold 11sp benton with a 1:1 line height, the same as the column and podcast teaser labels
     * but written inline.
     */
    fun basicTeaserItemLabelFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 11.sp,
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Bold,
        lineHeight = 11.sp,
        fontStyle = FontStyle.Normal,
    )

    /**
     * Same as the basic label except that the weight is Normal; the line height is written as 11sp
     * rather than reusing a fontSize value.
     */
    fun basicTeaserItemSubLabelFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 11.sp,
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Normal,
        lineHeight = 11.sp,
        fontStyle = FontStyle.Normal,
    )

    /**
     * Push box category names are shown in capitals, at label size.
     */
    fun pushBoxSectionItemFontStyle(appColors: AppColors): TextStyle = TextStyle(
        color = appColors.textPrimary,
        fontSize = 12.sp,
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Bold,
        lineHeight = 12.sp,
    )
}
