/*
 * Builds the push notification settings screen: a scaffold with a back toolbar wraps content
 * backed by a Hilt-provided PushViewModel. The content collects the view model's sections state
 * with lifecycle awareness and hands it to PushSettings along with view model callbacks. It also
 * reports screen views for tracking. When the state is a success with the permission settings link
 * shown, it requests the notification permission through an activity result launcher. The
 * launcher's callback tells the view model the user returned and reports the dismissal through the
 * context.
 */
package nl.pellatix.edition.push.ui.sections.view

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.push.ui.extension.notifyPushPermissionDialogDismissed
import nl.pellatix.edition.push.ui.extension.requestPushPermission
import nl.pellatix.edition.push.ui.sections.model.PermissionSettingLinkViewState
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState
import nl.pellatix.edition.push.ui.sections.viewmodel.PushViewModel

@Composable
fun PushSettingsScreen(
    modifier: Modifier = Modifier,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // The scaffold pads for safe-drawing insets, and the content then consumes the scaffold's
    // padding so the same insets are not applied again further down.
    Scaffold(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = {
            Toolbar(
                viewData = ToolbarViewData(
                    navigation = ToolbarViewData.ToolbarNavigation.Back,
                    content = ToolbarViewData.Content.Title(
                        text = stringResource(R.string.Menu_live_pushSettings_title),
                    ),
                ),
                onNavigationClick = {
                    onNavigationEvent(NavigationEvent.Action.Back)
                },
            )
        },
        content = {
            PushSettingsContent(
                modifier = Modifier
                    .consumeWindowInsets(it)
                    .padding(it),
            )
        },
    )
}

@Composable
fun PushSettingsContent(
    modifier: Modifier = Modifier,
) {
    val viewModel: PushViewModel = hiltViewModel()

    val context = LocalContext.current
    val activity = LocalActivity.current

    // The callback ignores whether permission was granted, so both outcomes take the same path and
    // the view model has to re-read the state itself.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) {
        viewModel.onReturnFromNotificationSettings()
        context.notifyPushPermissionDialogDismissed()
    }

    val viewState by viewModel.pushSectionsViewState.collectAsStateWithLifecycle()

    // Ask for the push permission once while the permission settings link is shown
    val state = viewState
    if (state is PushSectionsViewState.Success) {
        when (state.data.permissionSettingLinkViewState) {
            is PermissionSettingLinkViewState.Shown -> {
                // Keyed on Unit, this runs once per entry into this branch; if the link stops
                // being shown and later reappears, the effect leaves composition and the request
                // is launched again.
                LaunchedEffect(Unit) {
                    // With no current activity, no request is made and the screen just shows the
                    // link.
                    activity?.let {
                        it.requestPushPermission(launcher) {}
                    }
                }
            }

            else -> Unit
        }
    }

    PushSettings(
        modifier = modifier,
        state = viewState,
        onCategoryCheckedChanged = viewModel::settingCheckChanged,
        onReturnFromNotificationSettings = viewModel::onReturnFromNotificationSettings,
        onRetry = viewModel::onRetryClick,
    )

    // Null page view ids are dropped, so onScreenView only ever receives a non-null id.
    ScreenViewTrackingHandler(
        pageType = PageViewType.PushSettingsScreen,
        trackScreenView = { pageViewId -> pageViewId?.let(viewModel::onScreenView) },
    )
}
