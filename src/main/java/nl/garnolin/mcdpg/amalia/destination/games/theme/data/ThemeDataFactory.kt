package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * Builds a ThemeData by asking one factory per UI section. Each factory receives only the slices
 * of the games destination theme it reads. Because this is a data class, equality compares every
 * injected factory.
 */
data class ThemeDataFactory(
    private val toolbarThemeDataFactory: ToolbarThemeData.Factory,
    private val tabsThemeDataFactory: TabsThemeData.Factory,
    private val materialThemeDataFactory: MaterialThemeData.Factory,
    private val gameItemThemeDataFactory: GameItemThemeData.Factory,
    private val homeRecentlyPlayedThemeDataFactory: HomeRecentlyPlayedThemeData.Factory,
    private val homeNewsItemsThemeDataFactory: HomeNewsItemsThemeData.Factory,
    private val homePlaylistsThemeDataFactory: HomePlaylistsThemeData.Factory,
    private val homeFeaturedThemeDataFactory: HomeFeaturedThemeData.Factory,
    private val ctaThemeDataFactory: CtaThemeData.Factory,
    private val dividerThemeDataFactory: DividerThemeData.Factory,
    private val skeletonThemeDataFactory: SkeletonThemeData.Factory,
    private val gameStateThemeDataFactory: GameStateThemeData.Factory,
    private val dialogThemeDataFactory: DialogThemeData.Factory,
    private val carouselChipsThemeDataFactory: CarouselChipsThemeData.Factory,
    private val spotlightThemeDataFactory: SpotlightThemeData.Factory,
    private val sectionThemeDataFactory: SectionThemeData.Factory,
    private val detailPageThemeDataFactory: DetailPageThemeData.Factory,
    private val bundlePageThemeDataFactory: BundlePageThemeData.Factory,
    private val homeShortBundlesThemeDataFactory: HomeShortBundlesThemeData.Factory,
    private val pushThemeDataFactory: PushThemeData.Factory,
    private val dynamicBundleThemeDataFactory: DynamicBundleThemeData.Factory,
    private val coachMarkThemeDataFactory: CoachMarkThemeData.Factory,
) {
    // Turns one GamesDestinationTheme into a complete ThemeData. Sections that read nested parts
    // take just that part: cta gets buttons.cta, section gets buttons.link, and dynamicBundle gets
    // dynamicTouchPoint.dynamicBundle. A missing nested value therefore surfaces in the calling
    // section, not here. detailPage, bundlePage, playlist, featured and shortBundle receive no
    // part of the theme at this point.
    fun createThemeData(theme: MCDPGGamesDestinationThemes.GamesDestinationTheme): ThemeData {
        // Material theme data is built from type and branding before ThemeData. Its colors feed
        // recentlyPlayed, divider, dialog, carouselChips and spotlight. Moving this below the
        // constructor call, or building those sections from raw branding instead, would change
        // where their colors come from.
        val materialThemeData = materialThemeDataFactory.create(theme.type, theme.branding)

        // Arguments are named, so sections can be listed in any order. The one ordering need is
        // that materialThemeData already exists. Factories are still invoked top to bottom, which
        // matters only if one of them has side effects.
        return ThemeData(
            material = materialThemeDataFactory.create(theme.type, theme.branding),
            toolbar =
                toolbarThemeDataFactory.create(
                    theme.branding,
                    theme.typography,
                    theme.toolbar,
                    theme.feedback,
                ),
            tabs = tabsThemeDataFactory.create(theme.typography, theme.tabs),
            gameItem = gameItemThemeDataFactory.create(theme.typography, theme.premiumLabels),
            homeRecentlyPlayed =
                homeRecentlyPlayedThemeDataFactory.create(
                    theme.type,
                    materialThemeData.colors,
                ),
            cta = ctaThemeDataFactory.create(theme.typography, theme.buttons.cta),
            divider = dividerThemeDataFactory.create(materialThemeData.colors),
            skeleton = skeletonThemeDataFactory.create(theme.type),
            gameState = gameStateThemeDataFactory.create(theme.type, theme.typography),
            dialog =
                dialogThemeDataFactory.create(
                    theme.branding,
                    theme.typography,
                    theme.buttons,
                    theme.feedback,
                    materialThemeData.colors,
                ),
            carouselChips =
                carouselChipsThemeDataFactory.create(
                    materialThemeData.colors,
                    theme.typography,
                ),
            spotlight = spotlightThemeDataFactory.create(materialThemeData.colors, theme.typography, theme.spotlight),
            section = sectionThemeDataFactory.create(theme.typography, theme.buttons.link),
            detailPage = detailPageThemeDataFactory.create(),
            bundlePage = bundlePageThemeDataFactory.create(),
            homePlaylists = homePlaylistsThemeDataFactory.create(),
            homeFeatured = homeFeaturedThemeDataFactory.create(),
            homeGameBundles = homeShortBundlesThemeDataFactory.create(),
            push =
                pushThemeDataFactory.create(theme.push),
            homeNewsItems =
                homeNewsItemsThemeDataFactory.create(
                    theme.branding,
                    theme.typography,
                ),
            dynamicBundle =
                dynamicBundleThemeDataFactory.create(
                    theme.typography,
                    theme.premiumLabels,
                    theme.dynamicTouchPoint.dynamicBundle,
                ),
            coachMark = coachMarkThemeDataFactory.create(theme.coachMark, theme.typography),
        )
    }
}
