/*
 * Turns the brand's color resource ids from BrandColors into Compose Color values for the given
 * context. Each property calls ContextCompat.getColor once, while the instance is being built. The
 * values therefore follow the context's configuration at that moment, and an existing instance
 * does not follow later changes. Several properties end up with the same color because BrandColors
 * aliases its ids.
 */
package nl.pellatix.ui.compose

import android.content.Context
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

@Stable
class AppColors(context: Context) {
    /**
     * Also backs paidContentBadgeBackgroundColor and loadSpinnerColor, since BrandColors maps both
     * of those ids to colorPrimaryRes; changing the primary color changes all three.
     */
    val colorPrimary = Color(ContextCompat.getColor(context, BrandColors.colorPrimaryRes))
    val textPrimary = Color(ContextCompat.getColor(context, BrandColors.colorTextPrimaryRes))
    val textSecondary = Color(ContextCompat.getColor(context, BrandColors.colorTextSecondaryRes))

    // Not adjusted for dark mode; use only when there is a good reason to.
    val textPrimaryNoDarkMode = Color(ContextCompat.getColor(context, BrandColors.colorTextPrimaryNoDarkModeRes))
    val background = Color(ContextCompat.getColor(context, BrandColors.colorBackgroundRes))
    /**
     * BrandColors maps this id to colorTextPrimaryRes, so it equals textPrimary, as
     * sectionTitleTextColor does too.
     */
    val sectionDividerColor = Color(ContextCompat.getColor(context, BrandColors.sectionItemDividerColor))
    val dividerColor = Color(ContextCompat.getColor(context, BrandColors.teaserDividerColor))
    /**
     * Same resource as dividerColor, because listTeaserItemDividerColor returns
     * teaserDividerColor.
     */
    val listTeaserItemDividerColor = Color(ContextCompat.getColor(context, BrandColors.listTeaserItemDividerColor))
    val paidContentBadgeBackgroundColor =
        Color(ContextCompat.getColor(context, BrandColors.colorPaidContentBadgeBackgroundRes))
    val colorNumberedListNumberTextColor =
        Color(ContextCompat.getColor(context, BrandColors.colorNumberedListNumberTextRes))
    val loadSpinnerColor = Color(ContextCompat.getColor(context, BrandColors.loadSpinnerColor))
    val teaserBorderColor = Color(ContextCompat.getColor(context, BrandColors.colorBorderRes))
    /**
     * Reuses the Color already resolved for teaserBorderColor instead of reading a resource of its
     * own.
     */
    val podcastTeaserBorderColor = teaserBorderColor
    val podcastTeaserButtonColor = Color(ContextCompat.getColor(context, BrandColors.podcastTeaserButtonColor))
    val sectionTitleTextColor = Color(ContextCompat.getColor(context, BrandColors.sectionTitleTextColor))
    val sectionSubtitleTextColor = Color(ContextCompat.getColor(context, BrandColors.sectionSubtitleTextColor))
    val listTeaserTitleColor = Color(ContextCompat.getColor(context, BrandColors.listTitleTextColor))
    val listTeaserSubLabelColor = Color(ContextCompat.getColor(context, BrandColors.listTeaserSubLabelColor))
    val listTeaserNumberedImageBackgroundColor =
        Color(ContextCompat.getColor(context, BrandColors.listTeaserNumberedImageBackgroundColor))
    val imageTeaserTextColor = Color(ContextCompat.getColor(context, BrandColors.colorImageTeaserTextRes))
    val balconyTeaserBackgroundColor =
        Color(ContextCompat.getColor(context, BrandColors.balconyTeaserBackgroundColorRes))
    val toolbarTextColor = Color(ContextCompat.getColor(context, BrandColors.toolbarTextColor))
    val timelineTeaserTimeDotColor =
        Color(ContextCompat.getColor(context, BrandColors.timelineTeaserTimeDotColor))
}
