/*
 * Binds a Hilt-provided SettingsSubMenuViewModel to the shared SettingsScreen, with a back-arrow
 * toolbar titled by the view model. View state flows into the screen, and clicks and screen views
 * flow back to the view model. Navigation events the view model emits are passed on to the caller.
 */
package nl.pellatix.edition.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.settings.model.SettingsItem
import nl.pellatix.edition.settings.model.SettingsToolbarViewData
import nl.pellatix.edition.settings.model.SettingsViewState
import nl.pellatix.edition.viewdata.RawString

@Composable
fun SettingsSubMenuScreen(onNavigationEvent: (NavigationEvent) -> Unit) {
    val settingsSubMenuViewModel: SettingsSubMenuViewModel = hiltViewModel()

    val subMenuViewState by settingsSubMenuViewModel.settingsViewState.collectAsStateWithLifecycle()
    // The callbacks are wrapped in remember so that SettingsScreen gets the same lambda instances
    // across recompositions instead of new ones each time.
    SettingsScreen(
        viewState = subMenuViewState,
        toolbarViewData = SettingsToolbarViewData(
            title = RawString(settingsSubMenuViewModel.title),
            toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back
        ),
        onItemClick = remember(settingsSubMenuViewModel) { settingsSubMenuViewModel::onSettingItemClicked },
        onBackClick = remember(onNavigationEvent) { { onNavigationEvent(NavigationEvent.Action.Back) } },
        onScreenView = remember(settingsSubMenuViewModel) { settingsSubMenuViewModel::onScreenView },
    )

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        settingsSubMenuViewModel.navigateEvent.collect(onNavigationEvent)
    }
}
