/*
 * Defines the Humo brand's layout and type sizes as one immutable Dimensions value, built once by
 * calling the constructor with named arguments. Each argument replaces one parameter, and every
 * parameter not named keeps whatever default Dimensions declares. Most values wrap a Spacing or
 * Size token, or a raw dp value, in ResponsiveDimension, while bodyTextSize is passed directly as
 * a plain sp value.
 */
package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Because the arguments are named, their order does not matter, so a line can be added or removed
 * without shifting the others. verdictWrapperTitleMargin is the only entry in these brand sets
 * that passes two values to ResponsiveDimension; every other entry passes one.
 */
val humoDimensions: Dimensions = Dimensions(
    imageHeightSmall = ResponsiveDimension(5.dp),
    imageWidthLarge = ResponsiveDimension(7.dp),
    articleGroupSpacing = ResponsiveDimension(Spacing.x000),
    letterbox = ResponsiveDimension(Spacing.x150),
    captionTopMargin = ResponsiveDimension(Spacing.x075),
    captionBottomMargin = ResponsiveDimension(Spacing.x100),
    captionHorizontalMargin = ResponsiveDimension(Spacing.x050),
    digitalInteractiveWrapperMarginTop = ResponsiveDimension(Spacing.x250),
    bodyTextSize = 16.sp,
    digitalInteractiveModuleTitleMargin = ResponsiveDimension(Spacing.x200),
    usedCarSpecificationsTitleMargin = ResponsiveDimension(Spacing.x200),
    shareTextPanelWidth = ResponsiveDimension(42.dp),
    iconSize = ResponsiveDimension(Size.x1000),
    tagHeight = ResponsiveDimension(11.dp),
    horizontalCheckoutSlipContainerPadding = ResponsiveDimension(11.dp),
    errorNoResultsTopPadding = ResponsiveDimension(Spacing.x200),
    errorNoResultsBottomPadding = ResponsiveDimension(Spacing.x200),
    hifiCarouselSectionSeeAllWidth = ResponsiveDimension(65.dp),
    // Only the first two breakpoints are set; the rest keep their defaults.
    verdictWrapperTitleMargin = ResponsiveDimension(Spacing.x000, Spacing.x200),
    verticalCheckoutSlipContainerPadding = ResponsiveDimension(Spacing.x000),
    membershipActivationHeaderExtraTopMargin = ResponsiveDimension(Spacing.x300),
    membershipActivationHeaderExtraTopPadding = ResponsiveDimension(Spacing.x100),
    membershipActivationHeaderExtraEdgeMargin = ResponsiveDimension(Spacing.x300)
)
