/*
 * Maps navigation items into the view data for the navigation bar, adding colors that depend on
 * the injected brand. Each item keeps its icon and route, has its label wrapped as a
 * ResourceString, and gets a NavigationItemType based on its subtype. The background and
 * unselected colors are the same for every brand. The selected label and icon colors are chosen
 * per brand, with a neutral fallback. The output keeps the order of the input list.
 */
package nl.pellatix.edition.domain.navigation

import androidx.compose.ui.graphics.Color

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableList

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItemType
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItemViewData
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString

class NavigationItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * The mapped items are turned into an immutable list. Unselected items get neutral_900 in both
     * themes together with a 0.75 alpha.
     */
    operator fun invoke(navigationItems: List<NavigationItem>): NavigationViewData = NavigationViewData(
        navigationItems.map { item -> item.mapToViewData() }.toImmutableList(),
        backgroundColor = RawColor(light = AppLightColors.neutral_100, dark = AppDarkColors.neutral_100),
        selectedLabelColor = getSelectedNavBarLabelColor(brand = brand),
        selectedIconColor = getSelectedNavBarIconColor(brand = brand),
        unselectedItemColor = RawColor(
            light = AppLightColors.neutral_900,
            dark = AppDarkColors.neutral_900
        ),
        unselectedItemAlpha = 0.75f
    )

    private fun NavigationItem.mapToViewData() = NavigationItemViewData(
        type = getType(),
        icon = icon,
        label = ResourceString(label),
        route = screenRoute
    )

    /**
     * Home and Today both map to TODAY, so two items can share one type. This when has no else
     * branch and is used as an expression, so it must cover every NavigationItem subtype, and
     * adding a subtype requires a new branch here.
     */
    private fun NavigationItem.getType() = when (this) {
        is NavigationItem.Home, is NavigationItem.Today -> NavigationItemType.TODAY
        is NavigationItem.Specials -> NavigationItemType.SPECIALS
        is NavigationItem.Popular -> NavigationItemType.POPULAR
        is NavigationItem.JustIn -> NavigationItemType.JUST_IN
        is NavigationItem.Edition -> NavigationItemType.EDITION
        is NavigationItem.Sections -> NavigationItemType.SECTIONS
        is NavigationItem.TvGuide -> NavigationItemType.TV_GUIDE
    }

    /**
     * Only two brand cases get brand colors; the first uses the 900 shade in dark theme but 500 in
     * light. Every other brand falls back to neutral_1000 in both themes.
     */
    private fun getSelectedNavBarLabelColor(brand: DpgBrand) = when (brand) {
        DpgBrand.Trouw -> RawColor(
            light = AppLightColors.endeavour500,
            dark = AppDarkColors.endeavour900,
        )
        DpgBrand.Humo -> RawColor(
            light = AppLightColors.torchRed500,
            dark = AppDarkColors.torchRed500,
        )
        else -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )
    }

    /**
     * Matches the label colors except for one extra brand case. For that brand, the selected label
     * falls to the neutral_1000 else branch, while the selected icon differs from it.
     */
    private fun getSelectedNavBarIconColor(brand: DpgBrand) = when (brand) {
        DpgBrand.Trouw -> RawColor(
            light = AppLightColors.endeavour500,
            dark = AppDarkColors.endeavour900,
        )
        DpgBrand.Humo -> RawColor(
            light = AppLightColors.torchRed500,
            dark = AppDarkColors.torchRed500,
        )
        // In light theme this brand's selected icon color is Transparent, which has zero alpha,
        // while dark theme uses neutral_1000.
        DpgBrand.DeMorgen -> RawColor(
            light = Color.Transparent,
            dark = AppDarkColors.neutral_1000,
        )
        else -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )
    }
}
