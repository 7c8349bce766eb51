/*
 * Hosts a full-screen Compose game player driven by a GamePlayerConfig taken from the launching
 * intent's extras. onCreate enables edge-to-edge drawing, applies a landscape lock and hides the
 * system UI when the config asks for landscape, registers a back handler, and then sets the
 * GameDestinationPlayerRoot content. The composable's onClose callback and a confirmed back press
 * both lead to close, which finishes the activity.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker.LockOrientation
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.component.inject

class GamesDestinationPlayerActivity : AppCompatActivity(), AmaliaKoinComponent {

    /**
     * Resolved through args with the same ARG_CONFIG key that createIntent writes the config
     * under, so the activity expects to be started with an intent from createIntent.
     */
    private val config: GamePlayerConfig by args(ARG_CONFIG)

    private val systemUiManager: SystemUiVisibilityManager by inject()

    private val stringProvider: StringProvider by inject()

    private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher by inject()

    /**
     * Builds the lifecycle observer that applies the orientation lock; it is only used for
     * landscape configs.
     */
    private val lockerFactory = OrientationLocker.Factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        lockOrientationOnLandscape()
        setupExitConfirmationDispatcher()
        setContent {
            GameDestinationPlayerRoot(
                config = config,
                onClose = ::close,
            )
        }
    }

    private fun lockOrientationOnLandscape() {
        // The exhaustive when maps each config orientation to a lock value, so adding a new
        // Orientation value will not compile until it is mapped here.
        val lockOrientation = when (config.orientation) {
            GamePlayerConfig.Orientation.Portrait -> LockOrientation.Portrait
            GamePlayerConfig.Orientation.Landscape -> LockOrientation.Landscape
        }
        // Only landscape is acted on: a Portrait config maps to LockOrientation.Portrait, fails
        // this check, and leaves both orientation and system UI untouched.
        if (lockOrientation == LockOrientation.Landscape) {
            // The locker is added as an observer on this activity's lifecycle rather than being
            // called directly.
            val lifecycleObserver = lockerFactory.create(this, lockOrientation)
            lifecycle.addObserver(lifecycleObserver)

            systemUiManager.hide(this)
        }
    }

    private fun setupExitConfirmationDispatcher() {
        // Registered with this activity as lifecycle owner, the callback replaces the default back
        // behaviour, so back does not finish directly; it passes close to the confirmation
        // dispatcher together with the localized prompt.
        onBackPressedDispatcher.addCallback(this) {
            val message = stringProvider.getString(StringKey.Media.Game.ConfirmExitGame)
            exitConfirmationDispatcher(message, ::close)
        }
    }

    private fun close() {
        finish()
    }

    companion object {

        private const val ARG_CONFIG = "ARG_CONFIG"

        fun createIntent(context: Context, config: GamePlayerConfig): Intent {
            return Intent(context, GamesDestinationPlayerActivity::class.java)
                .putExtra(ARG_CONFIG, config)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
