/*
 * Helpers that let Compose UI follow and configure picture-in-picture. A composable mirrors the
 * activity's PiP flag into state through a mode-change listener. A builder turns PiP data into
 * platform params with playback actions. A Context check gates PiP on API level, the system
 * feature and the app-op setting.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import nl.garnolin.mcdpg.amalia.util.platform.ext.componentActivity

/**
 * Observes and returns the current Picture-in-Picture (PiP) mode state within a Composable function.
 *
 * This function tracks the PiP mode of the host activity. It automatically updates the PiP state and
 * adds or removes a listener based on the activity's PiP mode changes.
 *
 * @return The current PiP state (`true` if in PiP mode, `false` otherwise).
 */
@Composable
public fun isInPipMode(): Boolean {
    val activity: ComponentActivity? = LocalContext.current.componentActivity()

    // Without a ComponentActivity behind the context there is nothing to observe, so PiP is
    // reported as off.
    if (activity == null) {
        return false
    } else {
        // Seeded from the activity's current flag so the first composition is right before any
        // change event arrives.
        val pipModeState: MutableState<Boolean> =
            remember { mutableStateOf(value = activity.isInPictureInPictureMode) }

        // Keyed on the activity so a new activity swaps the listener; each change event writes the
        // state and recomposes its readers.
        DisposableEffect(key1 = activity) {
            val observer: Consumer<PictureInPictureModeChangedInfo> =
                Consumer<PictureInPictureModeChangedInfo> { info: PictureInPictureModeChangedInfo ->
                    pipModeState.value = info.isInPictureInPictureMode
                }

            activity.addOnPictureInPictureModeChangedListener(observer)

            onDispose {
                activity.removeOnPictureInPictureModeChangedListener(observer)
            }
        }

        return pipModeState.value
    }
}

@RequiresApi(value = Build.VERSION_CODES.O)
public fun AmaliaPictureInPictureData.toParamsBuilders(activity: ComponentActivity): PictureInPictureParams.Builder {
    // The action list is rebuilt from isPlaying on each call, so params built before a playback
    // change carry stale actions.
    val remoteActions: List<RemoteAction> =
        listOfRemoteActions(isPlaying = isPlaying, context = activity)
    var builder: PictureInPictureParams.Builder = PictureInPictureParams.Builder()
        .setActions(remoteActions)

    // Seamless resize only exists from API 31 (S); older versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder = builder.setSeamlessResizeEnabled(true)
    }

    // A null layoutParams leaves the source rect hint unset; otherwise the rect guides the enter
    // animation.
    builder = layoutParams?.let { rect ->
        builder.setSourceRectHint(rect)
    } ?: builder
    return builder
}

public val Context.isPipSupported: Boolean
    get() {
        // Checks run in order: API level, then the device feature, then whether the PiP app-op is
        // allowed for this app.
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> false
            !hasPictureInPictureFeature(context = this) -> false
            !hasPictureInPicturePermission(context = this) -> false
            else -> true
        }
    }

private fun hasPictureInPictureFeature(context: Context): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

@Suppress("DEPRECATION")
private fun hasPictureInPicturePermission(context: Context): Boolean {
    val appOpsManager: AppOpsManager? = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
    return when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> false
        // From API 29 (Q), unsafeCheckOpNoThrow is used in place of the deprecated checkOpNoThrow;
        // a missing AppOpsManager makes the comparison false.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> appOpsManager?.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            android.os.Process.myUid(),
            context.packageName,
        ) == AppOpsManager.MODE_ALLOWED
        else -> appOpsManager?.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            android.os.Process.myUid(),
            context.packageName,
        ) == AppOpsManager.MODE_ALLOWED
    }
}
