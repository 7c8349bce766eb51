/*
 * Runs the article screen's notification-permission flow from view model events and state.
 * CheckPushPermission collects requestPushPermission and either asks for POST_NOTIFICATIONS or,
 * when it is already granted, reports back at once. A denial with no rationale tells the view
 * model that the system dialog is unavailable. ArticlePushPermissionHandler then renders
 * pushPermissionNavigationState as a settings dialog or a jump to notification settings.
 */
package nl.pellatix.edition.article.presentation.ui.permission

import android.Manifest
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.push.ui.PushPermissionNavigationState
import nl.pellatix.edition.push.ui.RedirectToNotificationsSettingsDialog
import nl.pellatix.edition.push.ui.extension.openNotificationSettings
import nl.pellatix.edition.push.ui.extension.getPushPermissionNotGranted
import nl.pellatix.edition.push.ui.extension.getShouldShowPushPermissionRationale

@Composable
internal fun ArticlePushPermissionHandler(viewModel: ArticleViewModel) {
    CheckPushPermission(viewModel)
    // The state is collected only while the lifecycle is at least STARTED.
    val pushPermissionState by viewModel.pushPermissionNavigationState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The result code is ignored, so any return from settings calls onReturnFromPushPermissions.
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { viewModel.onReturnFromPushPermissions() }

    when (pushPermissionState) {
        PushPermissionNavigationState.ShowSettingsRedirectDialog -> {
            RedirectToNotificationsSettingsDialog(
                onCancel = viewModel::onSettingsDialogCancelled,
                onOpenSettings = viewModel::onSettingsDialogAction
            )
        }

        PushPermissionNavigationState.NavigateToPushSettings -> {
            openNotificationSettings(context, activityResultLauncher)
        }

        PushPermissionNavigationState.None -> {}
    }
}

@Composable
internal fun CheckPushPermission(viewModel: ArticleViewModel) {
    // With no hosting activity, no launcher is registered and requestPushPermission is never
    // collected.
    val activity = LocalActivity.current ?: return
    val activityResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                // Denied without a rationale means the system dialog can no longer be shown
                if (!isGranted && !activity.getShouldShowPushPermissionRationale()) {
                    viewModel.onCanNotShowPushPermissionSystemDialog()
                } else {
                    viewModel.onReturnFromPushPermissions()
                }
            }
        )

    // The Unit key starts collection once when the composable enters composition and cancels it
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.requestPushPermission.collect {
            // If the permission is already granted, the system prompt is skipped and the view
            // model is told directly.
            if (activity.getPushPermissionNotGranted()) {
                activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.onReturnFromPushPermissions()
            }
        }
    }
}
