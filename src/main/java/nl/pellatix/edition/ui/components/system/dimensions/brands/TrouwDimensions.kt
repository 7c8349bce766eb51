/*
 * Defines the Trouw brand's Dimensions as one top-level value. Its named constructor arguments
 * override only the listed parameters and leave the rest at the Dimensions defaults. Each
 * dimension is wrapped in a single-value ResponsiveDimension built from a Spacing or Size token or
 * a raw dp value.
 */
package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * hifiAspectRatio is a bare Int of 4 rather than a ResponsiveDimension, so it holds exactly one
 * value. dividerThickness and hifiCarouselSectionSeeAllWidth take Size tokens, while the margins
 * and paddings take Spacing tokens.
 */
val trouwDimensions: Dimensions = Dimensions(
    imageWidthSmall = ResponsiveDimension(5.dp),
    imageHeightSmall = ResponsiveDimension(5.dp),
    articleGroupPadding = ResponsiveDimension(Spacing.x050),
    articleGroupMargin = ResponsiveDimension(Spacing.x200),
    articleLeadHorizontalMargin = ResponsiveDimension(Spacing.x150),
    letterbox = ResponsiveDimension(Spacing.x150),
    captionSpacerSize = ResponsiveDimension(Spacing.x025),
    speakableBulletPointsPadding = ResponsiveDimension(Spacing.x050),
    horizontalCheckoutSlipContainerPadding = ResponsiveDimension(Spacing.x300),
    hifiAspectRatio = 4,
    hifiListItemPadding = ResponsiveDimension(5.dp),
    hifiModelPadding = ResponsiveDimension(Spacing.x200),
    hifiCarouselSectionSeeAllWidth = ResponsiveDimension(Size.x1000),
    usedCarHeaderContentMargin = ResponsiveDimension(Spacing.x200),
    dividerThickness = ResponsiveDimension(Size.x0125),
    usedCarSectionContentVerticalMargin = ResponsiveDimension(Spacing.x100),
    listingHeaderMargin = ResponsiveDimension(Spacing.x000),
    listingBookmarkButtonMarginLeft = ResponsiveDimension(Spacing.x000),
    listingBookmarkButtonMarginRight = ResponsiveDimension(Spacing.x100)
)
