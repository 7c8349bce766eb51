/*
 * Builds the app's top-level shell: a navigation bar or rail around the screen content, with a
 * mini player pinned to the bottom. MainScreen reads the view data from a Hilt view model and
 * hands everything to NavigationScaffold. NavigationScaffold picks a rail in landscape and a bar
 * otherwise, keeps the highlighted tab in state, and shows or hides the navigation suite per
 * destination. ScaffoldContent measures the mini player host and passes that height, plus spacing,
 * to the content as bottom padding, so the content can stay clear of the player.
 */
package nl.pellatix.edition.ui.compose

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuite
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldLayout
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import nl.pellatix.edition.entertainment.miniplayer.MiniPlayerHost
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItemsViewModel
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationViewData
import nl.pellatix.edition.ui.components.navigationscaffold.navigationItems
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.compose.navigation.getCurrentTab
import nl.pellatix.edition.ui.compose.navigation.graph.shouldShowNavigationBar
import nl.pellatix.edition.ui.compose.navigation.transitions.getNavigationBarEnterTransition
import nl.pellatix.edition.ui.compose.navigation.transitions.getNavigationBarExitTransition
import nl.pellatix.edition.viewdata.RawColor

/**
 * Thin entry point: by default the model comes from hiltViewModel, and only its viewData is passed
 * on, so NavigationScaffold can be used without a view model.
 */
@Composable
fun MainScreen(
    destination: NavDestination?,
    onNavigationClick: OnNavigationClickAction,
    modifier: Modifier = Modifier,
    model: NavigationItemsViewModel = hiltViewModel(),
    content: @Composable (PaddingValues) -> Unit
) {
    NavigationScaffold(
        modifier = modifier,
        destination = destination,
        onNavigationClick = onNavigationClick,
        data = model.viewData,
        content = content,
    )
}

@Composable
fun NavigationScaffold(
    destination: NavDestination?,
    data: NavigationViewData,
    onNavigationClick: OnNavigationClickAction,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Landscape orientation maps to a rail and every other orientation to a bottom bar; the same
    // value drives the suite component, the scaffold layout and the divider.
    val navSuiteType by remember {
        derivedStateOf {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                NavigationSuiteType.NavigationRail
            } else {
                NavigationSuiteType.NavigationBar
            }
        }
    }

    // Starts as the first destination and changes only when getCurrentTab returns a non-null tab,
    // so on a destination it returns null for, the previously highlighted tab stays selected.
    val currentTab = remember { mutableStateOf(destination) }
    // Keyed on destination so the derived state is recreated whenever the destination changes.
    val showNavigationBar = remember(destination) {
        derivedStateOf {
            destination.shouldShowNavigationBar()
        }
    }

    // Restarts on every destination change and runs after composition, so the tab highlight
    // updates one frame after the destination does.
    LaunchedEffect(destination) {
        getCurrentTab(destination, data)?.let { destination -> currentTab.value = destination }
    }

    // Safe-drawing insets are applied to the whole box, so both the navigation suite and the
    // content stay clear of system bars and cutouts.
    Box(
        modifier = modifier
            .fillMaxSize()
            .restrictedContentWidth(false)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // layoutType must match the navSuiteType given to the suite itself, so the layout places
        // it at the bottom for a bar and at the start for a rail.
        NavigationSuiteScaffoldLayout(
            navigationSuite = {
                NavigationSuite(
                    showNavigationBar = showNavigationBar.value,
                    navSuiteType = navSuiteType,
                    currentTab = currentTab.value,
                    viewData = data,
                    onNavigationClick = onNavigationClick
                )
            },
            layoutType = navSuiteType,
            content = {
                ScaffoldContent(
                    content = content,
                    showBottomBarDivider = navSuiteType == NavigationSuiteType.NavigationBar
                )
            }
        )
    }
}

/**
 * Wraps the suite in AnimatedVisibility, so hiding it for a destination animates it out instead of
 * removing it at once; enter and exit transitions are chosen per layout type.
 */
@Composable
private fun NavigationSuite(
    showNavigationBar: Boolean,
    navSuiteType: NavigationSuiteType,
    currentTab: NavDestination?,
    viewData: NavigationViewData,
    onNavigationClick: OnNavigationClickAction
) {
    AnimatedVisibility(
        visible = showNavigationBar,
        enter = getNavigationBarEnterTransition(
            navSuitType = navSuiteType
        ),
        exit = getNavigationBarExitTransition(
            navSuitType = navSuiteType
        )
    ) {
        // Bar and rail get the same container and content colors from the view data, so switching
        // orientation does not change the palette.
        NavigationSuite(
            layoutType = navSuiteType,
            colors = NavigationSuiteDefaults.colors(
                navigationBarContainerColor = viewData.backgroundColor(),
                navigationBarContentColor = viewData.selectedIconColor(),
                navigationRailContainerColor = viewData.backgroundColor(),
                navigationRailContentColor = viewData.selectedIconColor(),
            ),
            content = remember(currentTab, navSuiteType, viewData, onNavigationClick) {
                {
                    // The item lambda is remembered on its four inputs, so the suite receives a
                    // new lambda only when the tab, layout, data or click action changes.
                    navigationItems(
                        destination = currentTab,
                        layoutType = navSuiteType,
                        viewData = viewData,
                        onNavigationItemClick = onNavigationClick
                    )
                }
            }
        )
    }
}

@Composable
fun ScaffoldContent(
    showBottomBarDivider: Boolean,
    content: @Composable (PaddingValues) -> Unit
) {
    val density = LocalDensity.current
    // Holds the mini player host's measured height in dp; it stays 0.dp until the host is laid out
    // with a non-zero height.
    var miniPlayerPadding by remember { mutableStateOf(0.dp) }
    // Target is the host height plus Spacing.x100, or 0.dp when the host has no height; for
    // example, a host measured at 64.dp gives 64.dp + Spacing.x100, and when it collapses to zero
    // the padding animates back to 0.dp.
    val bottomPadding by animateDpAsState(
        targetValue = if (miniPlayerPadding > 0.dp) miniPlayerPadding + Spacing.x100 else 0.dp,
        label = "MiniPlayerPadding",
        animationSpec = tween()
    )
    Box(modifier = Modifier.fillMaxSize()) {
        // Keyed on the animated value, so the content gets new PaddingValues on each animation
        // frame.
        content(remember(bottomPadding) { PaddingValues(bottom = bottomPadding) })
        // Drawn after the content and aligned to the bottom, so the line sits on top of the
        // content just above the bar.
        if (showBottomBarDivider) {
            BottomBarDivider()
        }
        // Content is padded by the measured height of the mini player
        val onPositioned = remember(density) {
            { layoutCoordinates: LayoutCoordinates ->
                miniPlayerPadding = with(density) { layoutCoordinates.size.height.toDp() }
            }
        }
        // Drawn last, so the player overlays the content and divider; the measured size feeds
        // miniPlayerPadding, which in turn enables the extra bottom padding below.
        MiniPlayerHost(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .conditional(miniPlayerPadding > 0.dp) {
                    // Applied only once the host has a height. onGloballyPositioned sits inside
                    // this padding, so the padding is added to the content padding separately.
                    padding(bottom = Spacing.x100)
                }
                .onGloballyPositioned(onPositioned)
        )
    }
}

/**
 * Declared on BoxScope because it aligns itself to the bottom of the enclosing box; the RawColor
 * is invoked to resolve the light or dark neutral_400 for the current theme.
 */
@Composable
fun BoxScope.BottomBarDivider() {
    HorizontalDivider(
        thickness = Size.x0125,
        color = RawColor(
            light = AppLightColors.neutral_400,
            dark = AppDarkColors.neutral_400,
        )(),
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
    )
}
