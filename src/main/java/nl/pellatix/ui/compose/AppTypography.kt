/*
 * Builds every text style the teaser components use and groups them by teaser kind. Each inner
 * class reads the outer appColors and passes it to a BrandTypography factory, so all styles of one
 * AppTypography share one color set. The grouped styles are computed once, when the outer
 * instance's property initializers create the inner objects. Only the list teaser's item title
 * style is built anew on each call.
 */
package nl.pellatix.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class AppTypography(private val appColors: AppColors) {
    /**
     * These initializers run in declaration order after the constructor has set appColors, so each
     * inner class already has its colors when it is created.
     */
    val balconyTeaser = BalconyTeaserTypography()
    val basicTeaser = BasicTeaserTypography()
    val columnTeaser = ColumnTeaserTypography()
    val imageTeaser = ImageTeaserTypography()
    val listTeaser = ListTeaserTypography()
    val podcastTeaser = PodcastTeaserTypography()
    val quoteTeaser = QuoteTeaserTypography()
    val duoBasicTeaser = DuoBasicTeaserTypography()
    /**
     * Holds the section title, subtitle and more-button styles under the name feedExtras.
     */
    val feedExtras = SectionTypography()
    val toolbarTypography = ToolbarTypography()
    val timelineTeaser = TimelinesTeaserTypography()
    val pushBox = PushBoxTypography()

    /**
     * Inner rather than nested so it can read appColors; an instance exists only through an
     * AppTypography, as the properties above create.
     */
    inner class ColumnTeaserTypography {
        val label = BrandTypography.columnTeaserLabelFontStyle(appColors)
        val sublabel = BrandTypography.columnTeaserSublabelFontStyle(appColors)
        val title = BrandTypography.columnTeaserTitleFontStyle(appColors)
    }

    inner class DuoBasicTeaserTypography {
        val title = BrandTypography.duoBasicTeaserItemTitleFontStyle(appColors)
        val label = BrandTypography.duoBasicTeaserItemLabelFontStyle(appColors)
        val subLabel = BrandTypography.duoBasicTeaserItemSubLabelFontStyle(appColors)
        /**
         * Uses the basic teaser's intro factory, so changing basicTeaserItemIntroFontStyle changes
         * the intro of both teaser kinds.
         */
        val intro = BrandTypography.basicTeaserItemIntroFontStyle(appColors)
    }

    inner class BasicTeaserTypography {
        val title = BrandTypography.basicTeaserItemTitleFontStyle(appColors)
        val label = BrandTypography.basicTeaserItemLabelFontStyle(appColors)
        val sublabel = BrandTypography.basicTeaserItemSubLabelFontStyle(appColors)
        val intro = BrandTypography.basicTeaserItemIntroFontStyle(appColors)
    }

    inner class BalconyTeaserTypography {
        val title = BrandTypography.balconyTeaserTitleFontStyle(appColors)
    }

    inner class ImageTeaserTypography {
        val label = BrandTypography.imageTeaserLabelFontStyle(appColors)
        val sublabel = BrandTypography.imageTeaserSublabelFontStyle(appColors)
        val title = BrandTypography.imageTeaserTitleFontStyle(appColors)
        val intro = BrandTypography.imageTeaserIntroFontStyle(appColors)
    }

    inner class SectionTypography {
        val sectionTitle = BrandTypography.sectionTitleFontStyle(appColors)
        val sectionSubtitle = BrandTypography.sectionSubtitleFontStyle(appColors)
        val moreButtonInTitle = BrandTypography.moreButtonInTitleFontStyle(appColors)
        val moreButton = BrandTypography.moreButtonFontStyle(appColors)
    }

    inner class ListTeaserTypography {
        val title = BrandTypography.listTeaserTitleFontStyle(appColors)
        val more = BrandTypography.listTeaserMoreFontStyle(appColors)
        val itemLabel = BrandTypography.listTeaserItemLabelFontStyle(appColors)
        val itemSublabel = BrandTypography.listTeaserItemSublabelFontStyle(appColors)
        val itemPositionText = BrandTypography.listTeaserItemPositionTextFontStyle(appColors)

        /**
         * Urgent takes precedence over numbered: isUrgent true with isNumbered true gives the
         * urgent style, and both false gives the thumbnail style. Each call asks BrandTypography
         * for a new TextStyle.
         */
        fun calculateItemTitleTextStyle(isNumbered: Boolean, isUrgent: Boolean): TextStyle =
            when {
                isUrgent -> BrandTypography.listTeaserItemTitleUrgentFontStyle(appColors)
                isNumbered -> BrandTypography.listTeaserItemTitleNumberedFontStyle(appColors)
                else -> BrandTypography.listTeaserItemTitleThumbnailFontStyle(appColors)
            }
    }

    inner class PodcastTeaserTypography {
        val label = BrandTypography.podcastTeaserLabelFontStyle(appColors)
        val sublabel = BrandTypography.podcastTeaserSublabelFontStyle(appColors)
        /**
         * Three title variants for one podcast teaser; the caller picks which one to use, and
         * nothing here selects between them.
         */
        val titleDefault = BrandTypography.podcastTeaserTitleStyleDefault(appColors)
        val titleSquare = BrandTypography.podcastTeaserTitleStyleSquare(appColors)
        val titleRectangle = BrandTypography.podcastTeaserTitleStyleRectangle(appColors)
        val lengthText = BrandTypography.podcastTeaserLengthFontStyle(appColors)
    }

    inner class QuoteTeaserTypography {
        val label = BrandTypography.quoteTeaserLabelFontStyle(appColors)
        val sublabel = BrandTypography.quoteTeaserSublabelFontStyle(appColors)
        val title = BrandTypography.quoteTeaseTitleFontStyle(appColors)
        val intro = BrandTypography.quoteTeaseIntroFontStyle(appColors)
    }

    inner class ToolbarTypography {
        val toolbarTextStyle = BrandTypography.toolbarTitleTextStyle(appColors)
    }

    inner class TimelinesTeaserTypography {
        val title = BrandTypography.timelinesTeaserTitle(appColors)
        val publishTime = BrandTypography.timelinesTeaserPublishTime(appColors)
        val footer = BrandTypography.timelinesTeaserFooter(appColors)
    }

    inner class PushBoxTypography {
        val sectionItem = BrandTypography.pushBoxSectionItemFontStyle(appColors)
    }
}
