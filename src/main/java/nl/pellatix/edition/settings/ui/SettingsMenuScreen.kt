/*
 * Hosts the settings menu. It gets the Hilt view model, renders SettingsScreen from the collected
 * view state with a close-style toolbar, and routes item clicks and screen views to the view
 * model. Navigation leaves by two paths: back clicks go straight to onNavigationEvent as Back, and
 * all other events come from the view model's navigationEvent flow.
 */
package nl.pellatix.edition.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.settings.model.SettingsToolbarViewData
import nl.pellatix.edition.viewdata.ResourceString

@Composable
fun SettingsMenuScreen(onNavigationEvent: (NavigationEvent) -> Unit) {
    val viewModel: SettingsMenuViewModel = hiltViewModel()
    // The state is collected only while the lifecycle is at least STARTED.
    val state = viewModel.settingsViewState.collectAsStateWithLifecycle()
    val toolbarTitle = SettingsToolbarViewData(
        title = ResourceString(R.string.Menu_title),
        toolbarNavigation = ToolbarViewData.ToolbarNavigation.Close
    )

    SettingsScreen(
        viewState = state.value,
        toolbarViewData = toolbarTitle,
        onItemClick = { viewModel.onSettingItemClicked(it) },
        onBackClick = { onNavigationEvent(NavigationEvent.Action.Back) },
        onScreenView = { viewModel.onScreenView() }
    )

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.navigationEvent.collect { event -> onNavigationEvent(event) }
    }
}
