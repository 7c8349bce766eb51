/*
 * Maps each brand to the responsive text style used for overview block titles. Most brands pair
 * their compact style with a matching expanded style.
 */
package nl.pellatix.edition.overview.presentation.header

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun DpgBrand.toBlockTitleStyle() = when (this) {
    DpgBrand.DeMorgen -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.DeMorgen,
        expanded = OverviewBlockTitleExpandedStyle.DeMorgen
    )
    // Humo gets the neutral compact style and no expanded style argument, so whatever
    // ResponsiveTextStyle uses by default for expanded applies.
    DpgBrand.Humo -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Neutral,
    )

    DpgBrand.Parool -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Parool,
        expanded = OverviewBlockTitleExpandedStyle.Parool
    )

    DpgBrand.Trouw -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Trouw,
        expanded = OverviewBlockTitleExpandedStyle.Trouw
    )

    DpgBrand.Volkskrant -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Volkskrant,
        expanded = OverviewBlockTitleExpandedStyle.Volkskrant
    )

}
