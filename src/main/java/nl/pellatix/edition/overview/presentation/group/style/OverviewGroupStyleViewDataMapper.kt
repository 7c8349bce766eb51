/*
 * Turns a block group's color theme into concrete colors for the brand given at construction.
 * Primary needs no brand, while Secondary and Tertiary go through the per-brand functions.
 */
package nl.pellatix.edition.overview.presentation.group.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.GroupColorTheme
import nl.pellatix.edition.overview.domain.model.OverviewBlockGroupStyle

class OverviewGroupStyleViewDataMapper(
    private val brand: DpgBrand,
) {

    fun map(
        style: OverviewBlockGroupStyle,
    ): OverviewGroupTheme = when (style.colorTheme) {
        GroupColorTheme.Primary -> OverviewBrandGroupTheme.primary
        GroupColorTheme.Secondary -> OverviewBrandGroupTheme.secondary(brand)
        GroupColorTheme.Tertiary -> OverviewBrandGroupTheme.tertiary(brand)
    }
}
