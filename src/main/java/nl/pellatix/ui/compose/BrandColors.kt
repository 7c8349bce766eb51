package nl.pellatix.ui.compose

import nl.pellatix.edition.common.ui.R
import nl.pellatix.ui.compose.colors.BaseBrandColors

/**
 * These are resource ids, not colors, and AppColors resolves them. Several entries alias others:
 * changing colorTextPrimaryRes also changes section dividers, section titles and list titles.
 */
internal object BrandColors : BaseBrandColors(){
    val colorPrimaryRes = R.color.color_primary
    val colorTextPrimaryRes = R.color.neutral_900
    val colorTextSecondaryRes = R.color.neutral_700
    val colorTextPrimaryNoDarkModeRes = R.color.black
    val colorBackgroundRes = R.color.neutral_000
    val teaserDividerColor = R.color.neutral_400
    val listTeaserItemDividerColor = teaserDividerColor
    val sectionItemDividerColor = colorTextPrimaryRes
    val colorBorderRes = R.color.neutral_500
    val colorPaidContentBadgeBackgroundRes = colorPrimaryRes
    val colorNumberedListNumberTextRes = R.color.neutral_600
    val colorImageTeaserTextRes = R.color.white
    val podcastTeaserButtonColor = R.color.podcast_teaser_button
    val loadSpinnerColor = colorPaidContentBadgeBackgroundRes
    val sectionTitleTextColor = sectionItemDividerColor
    val listTitleTextColor = colorTextPrimaryRes
}
