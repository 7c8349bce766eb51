package nl.pellatix.edition.push.ui.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.ui.accessibility.sendAccessibilityEvent

fun Context.getPushPermissionNotGranted() = ContextCompat.checkSelfPermission(
    this,
    "android.permission.POST_NOTIFICATIONS"
) != PackageManager.PERMISSION_GRANTED

/**
 * Android returns false before the first request and after the user blocks further prompts.
 */
fun Activity.getShouldShowPushPermissionRationale() =
    ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")

/**
 * Open the Settings page for notification and computes the correct intent for devices running
 * various versions of Android.
 *
 * - Below Android Oreo [Build.VERSION_CODES.O] the application details settings page is opened
 * because notification channels were not present.
 * - From Android Oreo [Build.VERSION_CODES.O] the notification settings page is opened with the
 * package value passed in as an extra.
 */
fun openNotificationSettings(context: Context,
                             resultLauncher: ActivityResultLauncher<Intent>) {
    // From Oreo the per-app notification page is targeted by a package extra; below it, app
    // details are targeted by a package URI.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }
    } else {
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.parse("package:${context.packageName}")
        }
    }
    // Launched through the launcher so the caller is called back on returning from settings.
    resultLauncher.launch(intent)
}

/**
 * Request a push permission.
 *
 * The system dialog is only launched when the permission is not granted; otherwise
 * [onCanNotShowPushPermissionSystemDialog] is invoked.
 *
 * @param resultLauncher instance of [ActivityResultLauncher] to trigger the push permission request
 * @param onCanNotShowPushPermissionSystemDialog Callback if the push permission system dialog
 * can not be shown.
 */
fun Activity.requestPushPermission(
    resultLauncher: ActivityResultLauncher<String>,
    onCanNotShowPushPermissionSystemDialog: () -> Unit
) {
    // A first-ever request, where no rationale is due yet, also launches the dialog.
    if (
        getPushPermissionNotGranted()
    ) {
        resultLauncher.launch("android.permission.POST_NOTIFICATIONS")
        // Announced to accessibility services as soon as the request is launched.
        notifyPushPermissionDialogShown()
    } else {
        onCanNotShowPushPermissionSystemDialog()
    }
}

internal fun Context.notifyPushPermissionDialogShown() {
    sendAccessibilityEvent(
        message = getString(R.string.SystemDialog_opened_accessibilityEvent_announcement),
        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
    )
}

/**
 * requestPushPermission announces only the opening, so callers send this themselves.
 */
fun Context.notifyPushPermissionDialogDismissed() {
    sendAccessibilityEvent(
        message = getString(R.string.SystemDialog_closed_accessibilityEvent_announcement),
        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
    )
}
