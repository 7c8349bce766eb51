package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * A container for dimensions.
 *
 */
public data class Dimensions(
    val advertisementContainerHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val advertisementContainerVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x100),

    val balconyTeaserBottomLineThickness: ResponsiveDimension = ResponsiveDimension(Light = Size.x0125),
    val balconyTeaserBottomVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x125),
    val balconyTeaserTopLineThickness: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val balconyTeaserTopVerticalPadding: ResponsiveDimension,

    val basicTaserImageShiftUpBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val basicTeaserColoredBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x150),
    val basicTeaserColoredHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val basicTeaserDefaultHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val basicTeaserLabelSubLabelBorderThickness: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x075),
    val basicTeaserTitleBottomPaddingWhenBackground: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val basicTeaserVideoIconSize: ResponsiveDimension = ResponsiveDimension(Light = 50.dp),

    val columnTeaserBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val columnTeaserNotchDivider: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val columnTeaserTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),

    val contentMaxWidth: ResponsiveDimension = ResponsiveDimension(Light = 600.dp),

    val duoTeaserHorizontalPadding: ResponsiveDimension = ResponsiveDimension(16.dp),
    val duoTeaserImageAspectRatio: Float = 1.47f,
    val duoTeaserItemContentImageBottomPadding: ResponsiveDimension = ResponsiveDimension(0.dp),
    val duoTeaserItemContentImageHorizontalPadding: ResponsiveDimension = ResponsiveDimension(0.dp),
    val duoTeaserItemIntroTopPadding: ResponsiveDimension = ResponsiveDimension(4.dp),
    val duoTeaserItemTextContentTopPadding: ResponsiveDimension = ResponsiveDimension(4.dp),
    val duoTeaserItemTextContentWithBGColorHorizontalPadding: ResponsiveDimension = ResponsiveDimension(12.dp),
    val duoTeaserItemTitleTopPadding: ResponsiveDimension = ResponsiveDimension(4.dp),
    val duoTeaserItemVerticalBottomPadding: ResponsiveDimension = ResponsiveDimension(12.dp),
    val duoTeaserItemVerticalTopPaddingWithImage: ResponsiveDimension = ResponsiveDimension(0.dp),
    val duoTeaserPlusLabelLabelInnerPadding: ResponsiveDimension = ResponsiveDimension(4.dp),
    val duoTeaserSpaceBetweenTeasers: ResponsiveDimension = ResponsiveDimension(12.dp),
    val duoTeaserVerticalBottomPadding: ResponsiveDimension = ResponsiveDimension(12.dp),
    val duoTeaserVerticalTopPadding: ResponsiveDimension = ResponsiveDimension(16.dp),
    val duoTeaserVideoIconSize: ResponsiveDimension = ResponsiveDimension(40.dp),
    val duoTeaserWithBGColorItemVerticalTopPaddingWithoutImage: ResponsiveDimension = ResponsiveDimension(12.dp),

    val firstLineAndTitlePadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),

    val imageFirstLinePadding: ResponsiveDimension = ResponsiveDimension(Spacing.x125),

    val imageTeaserLabelTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x025),

    val labelWithBorderHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val labelWithBorderVerticalPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),

    val listTeaserDividerThickness: ResponsiveDimension = ResponsiveDimension(Size.x0125),
    val listTeaserItemContentPaddingBottom: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemContentPaddingBottomForNumbered: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemContentPaddingTop: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemContentPaddingTopForNumbered: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemDividerThickness: ResponsiveDimension = ResponsiveDimension(Size.x0125),
    val listTeaserItemFirstLineBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x050),
    val listTeaserItemFirstLineLineHeight: TextUnit = 11.sp,
    val listTeaserItemImageAndContentSpacing: ResponsiveDimension = ResponsiveDimension(Spacing.x150),
    val listTeaserItemNumberImagePaddingBottom: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemNumberImagePaddingTop: ResponsiveDimension = ResponsiveDimension(Light = 27.dp),
    val listTeaserItemNumberImagePaddingTopNoLabel: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x150),
    val listTeaserItemNumberImageSize: ResponsiveDimension = ResponsiveDimension(Light = 36.dp),
    val listTeaserItemThumbnailImagePaddingBottom: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemThumbnailImagePaddingTop: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),
    val listTeaserItemThumbnailImageSize: ResponsiveDimension = ResponsiveDimension(Light = 74.dp),
    val listTeaserTitleBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val listTeaserTitleMoreBottomPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val listTeaserTitleTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    val listTeaserTitleUnderlineBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val listTeaserTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x400),

    val paddingHorizontal: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x200),

    val podcastTeaserBottomLineThickness: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val podcastTeaserPlayButtonSize: ResponsiveDimension = ResponsiveDimension(Light = 40.dp),
    val podcastTeaserSwimlaneRectangleMaxLines: Int = 5,
    val podcastTeaserSwimlaneRectanglePlayButtonSize: ResponsiveDimension = ResponsiveDimension(Light = 32.dp),

    val quoteTeaserContainerHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),

    val searchItemFirstLineBottomPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val searchItemImageAndContentSpacing: ResponsiveDimension = ResponsiveDimension(Spacing.x150),
    val searchItemImageSize: ResponsiveDimension,
    val searchPaidContentPaddingBottom: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val searchPaidContentPaddingTop: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val searchSecondLineLineHeight: TextUnit = 20.sp,

    val sectionHeaderBottomDividerThickness: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val sectionHeaderTitleMoreBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val sectionHeaderTitleMoreDividerEndPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x050),
    val sectionHeaderTitleMoreDividerStartPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x050),
    val sectionHeaderTitleUnderlineBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val sectionHeaderTopDividerBottomPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val sectionHeaderTopDividerThickness: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x000),
    val sectionHeaderTopPadding: ResponsiveDimension = ResponsiveDimension(Light = Spacing.x400),

    val teaserBottomLineThickness: ResponsiveDimension = ResponsiveDimension(Spacing.x000),

    val teaserContainerHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val teaserContainerHorizontalWithBgPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val teaserContainerVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),

    val teaserDividerHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val teaserDividerThickness: ResponsiveDimension = ResponsiveDimension(Light = Size.x0125),

    val teaserSwimlaneRectangleContainerVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x125),
    val teaserSwimlaneRectangleHeight: ResponsiveDimension = ResponsiveDimension(350.dp),
    val teaserSwimlaneRectangleImageHeight: ResponsiveDimension = ResponsiveDimension(Light = 148.dp),
    val teaserSwimlaneRectangleWidth: ResponsiveDimension = ResponsiveDimension(216.dp),
    val teaserSwimlaneSquareContainerVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x125),
    val teaserSwimlaneSquareImageHeight: ResponsiveDimension = ResponsiveDimension(155.dp),
    val teaserSwimlaneSquareSize: ResponsiveDimension = ResponsiveDimension(310.dp),

    val topFeedPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),

    val articleReviewTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val articleReviewTitleBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    val articleReviewDescriptionBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val articleReviewRatingBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val articleReviewHorizontalSmallPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val articleReviewHorizontalMediumPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x250),

    val articleImageGridItemSpace: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
)
