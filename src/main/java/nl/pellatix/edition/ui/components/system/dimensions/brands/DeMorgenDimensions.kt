package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Only the named fields override the Dimensions defaults; all others keep their defaults.
 * bodyTextSize is 16.sp here, matching Humo's 16.sp.
 */
val deMorgenDimensions: Dimensions = Dimensions(
    imageWidthSmall = ResponsiveDimension(5.dp),
    imageHeightSmall = ResponsiveDimension(5.dp),
    articleLeadHorizontalMargin = ResponsiveDimension(Spacing.x150),
    letterbox = ResponsiveDimension(Spacing.x150),
    captionTopMargin = ResponsiveDimension(Spacing.x075),
    letterboxMoodboard = ResponsiveDimension(Spacing.x025),
    bodyTextSize = 16.sp,
    hifiCarouselSectionSeeAllWidth = ResponsiveDimension(74.dp),
    tokenTabRowTopExtraMargin = ResponsiveDimension(Spacing.x300)
)
