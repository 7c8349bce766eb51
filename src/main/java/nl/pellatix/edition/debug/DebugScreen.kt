/*
 * Shows a developer debug screen made of an adaptive navigation suite with one entry per
 * BottomNavItem and a content column underneath. The selected entry is held as a route string that
 * survives recreation, and clicking an entry replaces it. That string is passed to
 * DebugNavigationGraph, which crossfades to the matching sub-screen. The caller's navigation
 * handler receives Back from the toolbar's close button and is also forwarded to the navigation
 * sub-screen.
 */
package nl.pellatix.edition.debug

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.debug.environment.EnvironmentScreen
import nl.pellatix.edition.debug.feature.FeatureTogglesScreen
import nl.pellatix.edition.debug.keys.KeysScreen
import nl.pellatix.edition.debug.nav.DebugNavigationScreen
import nl.pellatix.edition.debug.settings.UserSettingsScreen
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.ui.icon.dpg

@Composable
fun DebugDeveloperScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // rememberSaveable keeps the chosen route across configuration changes and saved-state
    // restore, and the screen opens on FeatureToggles. Selection is matched by string equality, so
    // each item's screenRoute must be distinct.
    var currentDestination: String by rememberSaveable { mutableStateOf(BottomNavItem.FeatureToggles.screenRoute) }

    val suiteColors = NavigationSuiteDefaults.colors(
        navigationBarContainerColor = MaterialTheme.colorScheme.background,
    )
    // The safeDrawing inset padding wraps the whole scaffold, so both the navigation suite and the
    // content stay clear of system bars and cutouts.
    NavigationSuiteScaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        navigationSuiteColors = suiteColors,
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
        navigationSuiteItems = {
            BottomNavItem.items().forEach { item ->
                item(
                    selected = item.screenRoute == currentDestination,
                    onClick = { currentDestination = item.screenRoute },
                    icon = {
                        Icon(
                            painter = painterResource(item.icon),
                            contentDescription = item.title,
                            modifier = Modifier.size(18.dp)
                        )
                    },
                    label = {
                        Text(
                            text = item.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                )
            }
        },

        ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Close navigation icon sends Back to the caller, so leaving this screen is
            // handled outside it rather than by changing the tab state.
            Toolbar(
                viewData = ToolbarViewData(
                    navigation = ToolbarViewData.ToolbarNavigation.Close,
                    content = ToolbarViewData.Content.Image(Icons.dpg.logo.logoLargeDrawableAlt),
                    actions = ToolbarViewData.Actions.None,
                ),
                onNavigationClick = { onNavigationEvent(NavigationEvent.Action.Back) }
            )
            DebugNavigationGraph(currentDestination, onNavigationEvent)
        }
    }
}

@Composable
fun DebugNavigationGraph(
    item: String,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // Crossfade keys its animation on the route. The inner item shadows the parameter on purpose:
    // during a transition it holds the route of the content being drawn, so the outgoing screen
    // keeps rendering its old route.
    Crossfade(item) { item ->
        when (item) {
            BottomNavItem.Environment.screenRoute -> {
                EnvironmentScreen()
            }

            BottomNavItem.FeatureToggles.screenRoute -> {
                FeatureTogglesScreen()
            }

            BottomNavItem.Keys.screenRoute -> {
                KeysScreen()
            }

            BottomNavItem.UserSettings.screenRoute -> {
                UserSettingsScreen()
            }

            BottomNavItem.Navigation.screenRoute -> {
                DebugNavigationScreen(onNavigationEvent = onNavigationEvent)
            }
        }
    }
}
