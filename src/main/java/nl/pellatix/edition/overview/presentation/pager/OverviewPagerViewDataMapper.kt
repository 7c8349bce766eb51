/*
 * Builds pager view data from the domain navigation by copying the tabs and selected index, then
 * choosing the divider flag and the two tab colours from the injected brand. Each tab title is
 * wrapped as a RawString with its urlPath kept alongside, and the tab order is preserved.
 */
package nl.pellatix.edition.overview.presentation.pager

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ThemeColor
import javax.inject.Inject

class OverviewPagerViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * defaultIndex is passed through unchanged and nothing here checks that it lies within items;
     * for example, a selectedIndex of 3 with two items stays 3.
     */
    fun map(model: OverviewNavigation): OverviewPagerViewData {
        return OverviewPagerViewData(
            defaultIndex = model.selectedIndex,
            items = model.items.map {
                OverviewPagerItemViewData(
                    title = RawString(it.title),
                    urlPath = it.urlPath,
                )
            },
            hasDividers = brand != DpgBrand.Parool,
            indicatorColor = when (brand) {
                // These four brands use the theme's primary foreground colour for the indicator;
                // because this when has no else branch, adding a brand fails to compile until it
                // is listed here.
                DpgBrand.Volkskrant,
                DpgBrand.Humo,
                DpgBrand.Parool,
                DpgBrand.DeMorgen,
                -> ThemeColor.ForegroundPrimary
                // Trouw uses a fixed palette colour for the indicator and sets only the light
                // value.
                DpgBrand.Trouw -> RawColor(
                    light = AppLightColors.endeavour500,
                )
            },
            inactiveColor = when (brand) {
                // Every brand except Parool uses neutral_900 from the light and dark palettes for
                // inactive tabs.
                DpgBrand.Volkskrant,
                DpgBrand.Humo,
                DpgBrand.DeMorgen,
                DpgBrand.Trouw,
                ->
                    RawColor(
                        light = AppLightColors.neutral_900,
                        dark = AppDarkColors.neutral_900,
                    )
                // Parool uses the primary foreground colour for inactive tabs as well, the same as
                // its indicator, and it is the only brand without dividers.
                DpgBrand.Parool -> ThemeColor.ForegroundPrimary
            },
        )
    }
}
