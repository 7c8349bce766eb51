/*
 * Shows a video in fullscreen. The activity reads its config, playable and player key from intent
 * extras, hides the system UI and keeps the screen on. When auto-rotate is off, it forces sensor
 * landscape before composing the fullscreen content inside the device-info, theme and skin
 * providers. Leaving goes through exitActivity, which reports the exit for that player key to the
 * injected activity manager, then returns RESULT_OK and removes the task. newIntent builds the
 * launching intent.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.ui.theme.VideoThemeProvider
import org.koin.android.ext.android.inject

internal class VideoFullscreenActivity : ComponentActivity(), AmaliaKoinComponent {
    private val systemUiManager: SystemUiVisibilityManager by inject()
    val activityManager: VideoFullscreenActivityManager by inject()

    val config: AmaliaVideoConfig by args()
    val playable: AmaliaVideoPlayable by args()
    val playerKey: MCDPGVideoPlayerKey by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        systemUiManager.hide(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Landscape is forced only when the user has auto-rotate off; with it on, the requested
        // orientation is left unchanged. SENSOR_LANDSCAPE still lets the sensor pick either
        // landscape direction.
        if (!isAutoRotateEnabled(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        setContent {
            AmaliaDeviceInfoProvider {
                VideoThemeProvider {
                    VideoPlayerSkinProvider(
                        playable = playable,
                    ) {
                        VideoFullscreenContent(
                            config = config,
                            playable = playable,
                            playerKey = playerKey,
                            onExitFullscreen = ::exitActivity,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun isAutoRotateEnabled(context: Context): Boolean = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    override fun onDestroy() {
        // Clears the keep-screen-on flag that onCreate added, before the activity is torn down.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    fun exitActivity() {
        // Reports the exit using the same playerKey the activity was started with, before setting
        // the result and finishing.
        activityManager.notifyFullscreenExit(playerKey)
        setResult(Activity.RESULT_OK)
        finishAndRemoveTask()
    }

    companion object {
        fun newIntent(
            context: Context,
            config: AmaliaVideoConfig,
            playable: AmaliaVideoPlayable,
            playerKey: MCDPGVideoPlayerKey,
        ) = Intent(context, VideoFullscreenActivity::class.java).apply {
            // The extras are stored under the keys config, playable and playerKey.
            putExtra("config", config)
            putExtra("playable", playable)
            putExtra("playerKey", playerKey)
        }
    }
}
