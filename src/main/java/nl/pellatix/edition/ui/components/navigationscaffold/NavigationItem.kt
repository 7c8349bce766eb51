/*
 * Defines the fixed set of navigation destinations, each pairing a raw Lottie icon, a label string
 * resource and the NavigationRoute it opens; the sealed hierarchy makes a when over items
 * exhaustive.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import nl.pellatix.edition.R
import nl.pellatix.edition.navigation.model.NavigationRoute

/**
 * Every subclass is a singleton data object, so equality and toString come from the object itself
 * rather than from the three resource values.
 */
sealed class NavigationItem(
    @RawRes val icon: Int,
    @StringRes val label: Int,
    val screenRoute: NavigationRoute
) {
    /**
     * The icon must be a raw Lottie JSON resource, because LottieImageLoader loads it through
     * LottieCompositionSpec.RawRes.
     */
    data object Edition : NavigationItem(
        icon = R.raw.lottie_icon_edition,
        label = R.string.SectionList_editionLandingPage_title,
        screenRoute = NavigationRoute.Edition
    )
    /**
     * Home reuses both the icon and the label of Today, so the two look identical on screen and
     * differ only in their route.
     */
    data object Home : NavigationItem(
        icon = R.raw.lottie_icon_today,
        label = R.string.LiveViewer_today_alternativeTitle,
        screenRoute = NavigationRoute.Home
    )
    data object JustIn : NavigationItem(
        icon = R.raw.lottie_icon_just_in,
        label = R.string.LiveViewer_justIn_title,
        screenRoute = NavigationRoute.JustIn
    )
    data object Popular : NavigationItem(
        icon = R.raw.lottie_icon_popular,
        label = R.string.LiveViewer_popular_title,
        screenRoute = NavigationRoute.Popular
    )
    data object Sections : NavigationItem(
        icon = R.raw.lottie_icon_sections,
        label = R.string.LiveFeed_sections_title,
        screenRoute = NavigationRoute.Sections
    )
    data object Specials : NavigationItem(
        icon = R.raw.lottie_icon_specials,
        label = R.string.LiveViewer_specials_title,
        screenRoute = NavigationRoute.Specials
    )
    data object Today : NavigationItem(
        icon = R.raw.lottie_icon_today,
        label = R.string.LiveViewer_today_alternativeTitle,
        screenRoute = NavigationRoute.Today
    )
    data object TvGuide : NavigationItem(
        icon = R.raw.lottie_icon_tv_guide,
        label = R.string.LiveViewer_tvGuide_title,
        screenRoute = NavigationRoute.TvGuide
    )
}
