/*
 * Picks the teaser item size and container padding for a section type, using the dimensions in
 * AppTheme resolved for the current AppTheme.size. Width and height are null for any type other
 * than the two swim lanes, while vertical padding is non-null and falls back to the general teaser
 * container padding.
 */
package nl.pellatix.edition.feature.component.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * The getter is composable, so these properties can only be read from composable code.
 */
@get:Composable
val SectionType.itemWidth: Dp?
    get() = when (this) {
        SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareSize.get(AppTheme.size)
        SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleWidth.get(AppTheme.size)
        else -> null
    }

@get:Composable
val SectionType.itemHeight: Dp?
    get() = when (this) {
        // Square swim lanes read the same dimension for height as for width.
        SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareSize.get(AppTheme.size)
        SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleHeight.get(AppTheme.size)
        else -> null
    }

@get:Composable
val SectionType.containerVerticalPadding: Dp
    get() = when (this) {
        SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareContainerVerticalPadding.get(AppTheme.size)
        SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleContainerVerticalPadding.get(AppTheme.size)
        else -> AppTheme.dimensions.teaserContainerVerticalPadding.get(AppTheme.size)
    }
