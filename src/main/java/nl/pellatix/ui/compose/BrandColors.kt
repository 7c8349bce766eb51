package nl.pellatix.ui.compose

import nl.pellatix.edition.common.ui.R
import nl.pellatix.ui.compose.colors.BaseBrandColors

/**
 * These are resource ids, not colors, and AppColors resolves them. Several entries alias others:
 * changing colorTextPrimaryRes also changes section dividers, section titles and list titles.
 * They are getters, so the base class reads this brand's values while it initializes.
 */
internal object BrandColors : BaseBrandColors(){
    override val colorPrimaryRes: Int get() = R.color.color_primary
    override val colorTextPrimaryRes: Int get() = R.color.neutral_900
    override val colorTextSecondaryRes: Int get() = R.color.neutral_700
    override val colorTextPrimaryNoDarkModeRes: Int get() = R.color.black
    override val colorBackgroundRes: Int get() = R.color.neutral_000
    override val teaserDividerColor: Int get() = R.color.neutral_400
    override val listTeaserItemDividerColor: Int get() = teaserDividerColor
    override val sectionItemDividerColor: Int get() = colorTextPrimaryRes
    override val colorBorderRes: Int get() = R.color.neutral_500
    override val colorPaidContentBadgeBackgroundRes: Int get() = colorPrimaryRes
    override val colorNumberedListNumberTextRes: Int get() = R.color.neutral_600
    override val colorImageTeaserTextRes: Int get() = R.color.white
    override val podcastTeaserButtonColor: Int get() = R.color.podcast_teaser_button
    override val loadSpinnerColor: Int get() = colorPaidContentBadgeBackgroundRes
    override val sectionTitleTextColor: Int get() = sectionItemDividerColor
    override val listTitleTextColor: Int get() = colorTextPrimaryRes
}
