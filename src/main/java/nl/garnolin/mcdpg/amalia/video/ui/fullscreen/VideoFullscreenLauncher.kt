/*
 * Returns a Compose launcher that opens the fullscreen video activity and calls onResult once
 * fullscreen is left. The contract builds the intent from VideoFullscreenArguments and throws the
 * result away. Below API 33, the exit is instead reported through a listener registered by key
 * with the VideoFullscreenActivityManager from the Koin root scope, active while this composition
 * holds it. From API 33 on, the activity result callback reports it, so each version uses exactly
 * one of the two paths.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun rememberVideoFullscreenLauncher(
    playerKey: MCDPGVideoPlayerKey,
    onResult: () -> Unit,
): ManagedActivityResultLauncher<VideoFullscreenArguments, Unit> {
    val scope = rememberCoroutineScope()
    // The listener is set while the effect is active and removed on dispose; keyed on scope, it
    // re-registers only when the coroutine scope changes, and a later registration for the same
    // key replaces this one.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        DisposableEffect(scope) {
            val computationContext =
                AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").scopeRegistry.rootScope
            val fullscreenActivityManager =
                computationContext.get<VideoFullscreenActivityManager>(VideoFullscreenActivityManager::class)
            fullscreenActivityManager.setOnExitListener(playerKey) {
                scope.launch {
                    // Wait briefly before reporting the exit
                    delay(100)
                    onResult()
                }
            }
            onDispose {
                fullscreenActivityManager.removeOnExitListener(playerKey)
            }
        }
    }
    val contract = object : ActivityResultContract<VideoFullscreenArguments, Unit>() {
        override fun createIntent(
            context: Context,
            input: VideoFullscreenArguments,
        ): Intent {
            return VideoFullscreenActivity.newIntent(
                context = context,
                config = input.config,
                playable = input.playable,
                playerKey = input.playerKey,
            )
        }

        // The result code and intent are ignored, so any return from the activity, including a
        // cancel, counts as leaving fullscreen.
        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ) = Unit
    }
    return rememberLauncherForActivityResult(contract) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on the activity result reports the exit; older versions use the exit listener above
            onResult()
        }
    }
}
