/*
 * Builds the bottom navigation tab list for a brand, with the home tab and an optional specials
 * tab chosen from config. Every list has the same shape: home tab, Edition, one brand-specific
 * tab, Specials if enabled, then Sections. listOfNotNull drops a null specials entry, so a brand
 * gets four tabs instead of five. All three properties are lazy, so config is read once on first
 * access and later config changes are not reflected. For example, Trouw with specials and the home
 * overview both disabled yields Today, Edition, Popular, Sections.
 */
package nl.pellatix.edition.data.navigation

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.Edition
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.Home
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.JustIn
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.Popular
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.Sections
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.Today
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem.TvGuide

class NavigationItemDataSource(brand: DpgBrand, configProvider: ConfigProvider) {
    // The specials tab is only shown when it is enabled in the config
    val conditionalSpecials: NavigationItem.Specials? by lazy {
        if (configProvider.specials.enabled) {
            NavigationItem.Specials
        } else {
            null
        }
    }

    /**
     * Home when the payload home overview is enabled, otherwise Today.
     */
    val homeTabItem: NavigationItem by lazy {
        if (configProvider.payloadHomeOverview.enabled) {
            Home
        } else {
            Today
        }
    }

    /**
     * Caches the list for the constructor's brand, reusing the lazily chosen home and specials
     * tabs.
     */
    val items: List<NavigationItem> by lazy {
        toNavigationItems(brand)
    }

    /**
     * Public, so it can be called with a brand other than the constructor's. The when is an
     * expression without else, so every DpgBrand value needs a branch here.
     */
    fun toNavigationItems(brand: DpgBrand): List<NavigationItem> {
        return when (brand) {
            Parool, Volkskrant, DeMorgen -> listOfNotNull(
                homeTabItem,
                Edition,
                JustIn,
                conditionalSpecials,
                Sections
            )

            Trouw -> listOfNotNull(
                homeTabItem,
                Edition,
                Popular,
                conditionalSpecials,
                Sections
            )

            Humo -> listOfNotNull(
                homeTabItem,
                Edition,
                TvGuide,
                conditionalSpecials,
                Sections
            )
        }
    }
}
