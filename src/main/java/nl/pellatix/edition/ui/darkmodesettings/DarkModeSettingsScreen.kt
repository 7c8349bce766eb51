/*
 * Shows a settings screen where the user picks one of three dark-mode options with radio buttons.
 * The screen collects an integer preference from the view model as state and passes it to
 * DarkModePreferenceOptions. That composable marks the option whose fixed code equals the current
 * value as selected. Clicking an option sends its code back through the view model's
 * savePreference, and the toolbar's back action calls onClose.
 */
package nl.pellatix.edition.ui.darkmodesettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.settings.ui.component.preferenceitem.PreferenceAction
import nl.pellatix.edition.feature.settings.ui.component.preferenceitem.PreferenceItem
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsViewModel

@Composable
fun DarkModeSettingsScreen(model: DarkModeSettingsViewModel = hiltViewModel(), onClose: () -> Unit = {}) {
    // The tracking callback may receive null; the let skips onScreenView in that case, so the view
    // model only gets non-null values.
    ScreenViewTrackingHandler(PageViewType.DarkModeSettingsScreen, trackScreenView = { it?.let(model::onScreenView) })

    // The flow is only collected while the lifecycle is at least started, and each new value
    // recomposes the options so the radio selection follows the stored preference.
    val settingState = model.darkModePreference.collectAsStateWithLifecycle()

    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = {
            Toolbar(
                viewData = ToolbarViewData(
                    navigation = ToolbarViewData.ToolbarNavigation.Back,
                    content = ToolbarViewData.Content.Title(text = stringResource(R.string.DarkModeSettings_title)),
                ),
                onNavigationClick = { onClose() },
            )
        },
    ) { it ->
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(colorResource(id = R.color.default_background_color))
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passing the State object instead of its value defers the read to
            // DarkModePreferenceOptions. The screen keeps no local selection, so a click shows
            // only once the saved value comes back through settingState.
            DarkModePreferenceOptions(settingState, model::savePreference)
        }
    }
}

/**
 * Option codes are fixed: automatic is -1, on is 2 and off is 1. If state.value matches none of
 * them, all three radios show as unselected.
 */
@Composable
fun DarkModePreferenceOptions(state: State<Int>, savePreference: (Int) -> Unit) {
    PreferenceItem.PreferenceOption(
        title = stringResource(R.string.DarkModeSettings_automatic_title),
        description = stringResource(R.string.DarkModeSettings_automatic_description),
        primaryAction = PreferenceAction.Radio(
            selected = state.value == -1,
            onClick = { savePreference(-1) },
        ),
    )

    // Dividers keep to the restricted content width and separate the options.
    HorizontalDivider(
        Modifier.restrictedContentWidth(),
        color = colorResource(id = R.color.neutral_300),
    )

    // The code 2 here is shown under the on label, so a stored 2 selects this option.
    PreferenceItem.PreferenceOption(
        title = stringResource(R.string.DarkModeSettings_on),
        primaryAction = PreferenceAction.Radio(
            selected = state.value == 2,
            onClick = { savePreference(2) },
        ),
    )

    HorizontalDivider(
        Modifier.restrictedContentWidth(),
        color = colorResource(id = R.color.neutral_300),
    )

    PreferenceItem.PreferenceOption(
        title = stringResource(R.string.DarkModeSettings_off),
        primaryAction = PreferenceAction.Radio(
            selected = state.value == 1,
            onClick = { savePreference(1) },
        ),
    )

    // A divider also follows the last option, closing the list.
    HorizontalDivider(
        Modifier.restrictedContentWidth(),
        color = colorResource(id = R.color.neutral_300),
    )
}
