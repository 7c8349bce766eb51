/*
 * Defines the Parool brand's Dimensions as one top-level value built from named constructor
 * arguments, so only the listed parameters differ from the Dimensions defaults. Most entries wrap
 * a Spacing or Size token, or a raw dp value, in a single-value ResponsiveDimension.
 * hifiAspectRatio and loadingTitleFontSize are passed unwrapped, as an Int and an sp value.
 * Several margins are set to Spacing.x000; this is an explicit override, so deleting such a line
 * would bring back the default value instead of keeping that token.
 */
package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * This is the longest override list among these brand sets. If a parameter is renamed or dropped
 * from Dimensions, compilation fails here at the matching named argument rather than the value
 * being silently ignored.
 */
val paroolDimensions: Dimensions = Dimensions(
    headerTopMargin = ResponsiveDimension(Spacing.x000),
    imageHeightSmall = ResponsiveDimension(5.dp),
    captionSpacerSize = ResponsiveDimension(Spacing.x025),
    galleryTextPadding = ResponsiveDimension(Spacing.x000),
    letterboxMoodboard = ResponsiveDimension(Spacing.x000),
    jobBoardListItemSpacing = ResponsiveDimension(Spacing.x150),
    jobBoardHeaderMargin = ResponsiveDimension(Spacing.x000),
    jobItemLogoHeight = ResponsiveDimension(Spacing.x150),
    digitalInteractiveWrapperMarginTop = ResponsiveDimension(Spacing.x300),
    searchBackgroundMargin = ResponsiveDimension(Spacing.x000),
    searchHeaderFooterHeight = ResponsiveDimension(Spacing.x150),
    digitalInteractiveModuleTitleMargin = ResponsiveDimension(15.dp),
    usedCarSpecificationsTitleMargin = ResponsiveDimension(Spacing.x000),
    searchListSpace = ResponsiveDimension(Spacing.x150),
    searchListSpaceNoResult = ResponsiveDimension(Spacing.x150),
    iconSize = ResponsiveDimension(Size.x1000),
    horizontalCheckoutSlipContainerPadding = ResponsiveDimension(Spacing.x200),
    errorNoResultsTopPadding = ResponsiveDimension(Spacing.x200),
    hifiLoadingSize = ResponsiveDimension(3.dp),
    hifiAspectRatio = 4,
    hifiListItemPadding = ResponsiveDimension(3.dp),
    hifiModelPadding = ResponsiveDimension(Spacing.x125),
    hifiCarouselSectionSeeAllWidth = ResponsiveDimension(65.dp),
    hifiCarouselSectionSeeAllTitlePadding = ResponsiveDimension(Spacing.x025),
    errorStatusSectionMaxWidth = ResponsiveDimension(1.dp),
    loadingTitleFontSize = 22.sp,
    loadingTitlePadding = ResponsiveDimension(5.dp),
    loadingBackgroundPadding = ResponsiveDimension(Spacing.x400),
    miniItemWidth = ResponsiveDimension(Size.x0125),
    usedCarHeaderContentMargin = ResponsiveDimension(Spacing.x000),
    verticalCheckoutSlipContainerPadding = ResponsiveDimension(Spacing.x000),
    listingHeaderMargin = ResponsiveDimension(Spacing.x000),
    membershipActivationButtonWrapperExtraTopPadding = ResponsiveDimension(Spacing.x200),
    membershipActivationButtonWrapperExtraBottomPadding = ResponsiveDimension(Spacing.x200),
    membershipActivationHeaderExtraTopMargin = ResponsiveDimension(Spacing.x000),
    membershipActivationHeaderExtraTopPadding = ResponsiveDimension(Spacing.x100),
    membershipActivationHeaderExtraEdgeMargin = ResponsiveDimension(Spacing.x000)
)
