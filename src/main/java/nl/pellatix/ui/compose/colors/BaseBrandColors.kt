package nl.pellatix.ui.compose.colors

import androidx.annotation.ColorRes
import nl.pellatix.edition.common.ui.R

/**
 ** Base implementation of all colors needed in XML and Compose based views
 ** These colors should not be used directly and may be deleted, most user should not use this class and instead make privileged use of the AppTheme instance.
 * @see nl.pellatix.ui.compose.LegacyAppTheme
 */
abstract class BaseBrandColors {
    // generic colours
    open val colorPrimaryRes: Int = R.color.color_primary
        @ColorRes get
    /**
     ** Color for any kind of Text that is meant to stand out
     */
    open val colorTextPrimaryRes: Int = R.color.neutral_900
        @ColorRes get

    open val colorTextSecondaryRes: Int = R.color.neutral_700
        @ColorRes get

    open val colorTextPrimaryNoDarkModeRes: Int = R.color.black
        @ColorRes get

    /**
     ** Default background color used by a list of teasers in both new and old design of the list screen
     ** This color is used in XML views.
     */
    open val colorBackgroundRes: Int = R.color.neutral_000
        @ColorRes get

    /**
     * Color used in the HorizontalDivider inside the item.
     */
    open val teaserDividerColor: Int = R.color.neutral_400
        @ColorRes get

    /**
     ** The color used to divide different teasers on the list screen.
     */
    open val listTeaserItemDividerColor: Int = colorTextPrimaryRes
        @ColorRes get

    /**
     * Resolves to colorTextPrimaryRes (neutral_900) through listTeaserItemDividerColor.
     */
    open val sectionItemDividerColor: Int = listTeaserItemDividerColor
        @ColorRes get

    /**
     ** Border color used by list teasers on a card.
     */
    open val colorBorderRes: Int = teaserDividerColor
        @ColorRes get

    /**
     * Defaults to colorPrimaryRes; loadSpinnerColor copies this value.
     */
    open val colorPaidContentBadgeBackgroundRes: Int = colorPrimaryRes
        @ColorRes get

    /**
     ** Text color appearing inside a number by list teasers. Can be the same as colorTextSecondary also used by numbered list teaser.
     */
    open val colorNumberedListNumberTextRes: Int = R.color.neutral_600
        @ColorRes get

    /**
     ** Text color appearing inside an image on the list screen.
     */
    open val colorImageTeaserTextRes: Int = R.color.white
        @ColorRes get

    /**
     ** The background color displayed behind a numbered teaser.
     */
    open val balconyTeaserBackgroundColorRes: Int = R.color.transparent
        @ColorRes get

    /**
     ** The color used to paint the tint on top of the podcast teaser graphic on the list screen.
     */
    open val podcastTeaserButtonColor: Int = R.color.podcast_teaser_button
        @ColorRes get

    /**
     ** The color used below the list on pagination loading
     */
    open val loadSpinnerColor: Int = colorPaidContentBadgeBackgroundRes

    /**
     * Each value here is copied once at construction, in declaration order. By default this,
     * sectionSubtitleTextColor, listTitleTextColor, listTeaserSubLabelColor and toolbarTextColor
     * all resolve to neutral_900.
     */
    open val sectionTitleTextColor: Int = sectionItemDividerColor

    /**
     * Read by listTitleTextColor while this base class initializes. An override with a getter
     * reaches it; a field-backed override is not yet set then, so the read sees 0.
     */
    open val sectionSubtitleTextColor: Int = sectionTitleTextColor

    open val listTitleTextColor: Int = sectionSubtitleTextColor

    open val listTeaserSubLabelColor: Int = listTitleTextColor

    /**
     * Copied from the open balconyTeaserBackgroundColorRes during base construction, so the same
     * getter-versus-field rule applies.
     */
    open val listTeaserNumberedImageBackgroundColor: Int = balconyTeaserBackgroundColorRes

    /**
     ** The color for text inside toolbar
     */
    open val toolbarTextColor: Int = listTeaserSubLabelColor

    /**
     ** The color used to paint the dot of time-slots of time line teasers.
     */
    open val timelineTeaserTimeDotColor: Int = R.color.timeline_teaser_time_dot_color
        @ColorRes get
}
