/*
 * Holds fixed spacing, size and line-height values for search items, teaser lists, column teasers,
 * paid-content badges, podcast teasers and teaser swimlanes, grouped by the layout that uses them.
 * Lengths are dp values, while line heights and badge placeholder sizes are sp values.
 */
package nl.pellatix.ui.compose

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object BrandDimensions {
    val paddingHorizontal = 16.dp

    val searchItemImageSize = 74.dp
    val searchItemImageAndContentSpacing = 12.dp
    val searchItemFirstLineBottomPadding = 4.dp
    /**
     * Given in sp rather than dp, so this line height follows the user's font scale.
     */
    val searchFirstLineLineHeight: TextUnit = 11.sp
    val searchSecondLineLineHeight: TextUnit = 20.sp
    /**
     * Both paid-content paddings are zero, so the paid content adds no vertical space in a search
     * item.
     */
    val searchPaidContentPaddingTop = 0.dp
    val searchPaidContentPaddingBottom = 0.dp

    // TeaserList
    val listTeaserDividerThickness = 1.dp
    val listTeaserTopPadding = 32.dp
    val listTeaserTitleTopPadding = 8.dp
    val listTeaserItemDividerThickness = 1.dp
    val listTeaserItemContentPaddingTop = 16.dp
    /**
     * The numbered and plain variants are both 16dp now but are kept separate, so each can change
     * alone.
     */
    val listTeaserItemContentPaddingTopForNumbered = 16.dp
    val listTeaserItemContentPaddingBottom = 16.dp
    val listTeaserItemContentPaddingBottomForNumbered = 16.dp
    val listTeaserItemThumbnailImageSize = 80.dp
    val listTeaserItemThumbnailImagePaddingTop = 16.dp
    val listTeaserItemThumbnailImagePaddingBottom = 16.dp
    val listTeaserItemNumberImageSize = 36.dp
    val listTeaserItemNumberImagePaddingTop = 27.dp
    /**
     * Without a label the number image sits 15dp higher (12dp instead of 27dp).
     */
    val listTeaserItemNumberImagePaddingTopNoLabel = 12.dp
    val listTeaserItemNumberImagePaddingBottom = 16.dp
    val listTeaserItemImageAndContentSpacing = 12.dp
    val listTeaserItemFirstLineBottomPadding = 4.dp
    val listTeaserItemFirstLineLineHeight: TextUnit = 11.sp
    /**
     * Private, so no code outside this object can read it.
     */
    private val listTeaserItemSecondLineLineHeight: TextUnit = 20.sp

    // ColumnTeaserList
    val firstLineAndTitlePadding = 6.dp
    val imageFirstLinePadding = 10.dp
    val columnTeaserNotchDivider = 6.dp

    // PaidContentBadge
    val paidContentBadgePlaceholderWidth: TextUnit = 29.sp
    val paidContentBadgePlaceholderHeight: TextUnit = 16.sp

    // PodcastTeaserList
    val podcastTeaserBottomLineThickness = 1.dp
    /** Title lines of a podcast teaser in a rectangle swimlane; the square one shows 2. */
    val podcastTeaserSwimlaneRectangleMaxLines = 3

    // TeaserSwimlaneList
    val teaserSwimlaneSquareSize = 310.dp
    /**
     * The rectangle card (216 by 350dp) is narrower and taller than the 310dp square card.
     */
    val teaserSwimlaneRectangleWidth = 216.dp
    val teaserSwimlaneRectangleHeight = 350.dp
    val teaserContainerVerticalPadding = 16.dp
    val teaserSwimlaneSquareContainerVerticalPadding = 10.dp
    val teaserSwimlaneRectangleContainerVerticalPadding = 10.dp
}
