/*
 * Defines the Volkskrant brand's Dimensions as one top-level value; its nine named arguments
 * replace only those parameters, and every other parameter keeps the Dimensions default.
 */
package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Each override passes a single value to ResponsiveDimension, and the entries mix Spacing tokens
 * with raw dp values.
 */
val volkskrantDimensions: Dimensions = Dimensions(
    headerTopMargin = ResponsiveDimension(Spacing.x000),
    imageHeightSmall = ResponsiveDimension(5.dp),
    articleTitleMargin = ResponsiveDimension(Spacing.x075),
    captionSpacerSize = ResponsiveDimension(Spacing.x075),
    speakableBulletPointsPadding = ResponsiveDimension(Spacing.x050),
    hifiListItemPadding = ResponsiveDimension(Spacing.x050),
    hifiCarouselSectionSeeAllWidth = ResponsiveDimension(74.dp),
    miniItemWidth = ResponsiveDimension(3.dp),
    verticalCheckoutSlipContainerPadding = ResponsiveDimension(Spacing.x000)
)
