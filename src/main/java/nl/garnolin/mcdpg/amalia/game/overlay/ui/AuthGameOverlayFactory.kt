/*
 * Builds the launch Intent for a game overlay that sits behind an auth gate. The gate activity
 * gets the game id as its auth content and a queue holding one action that starts the overlay
 * container as an Activity. The container is picked by config.isLandscape: either a
 * forced-landscape fullscreen activity or a styled overlay activity. Both host GameOverlayFragment
 * with the config under the same bundle key, and both get FLAG_ACTIVITY_SINGLE_TOP. These methods
 * only build intents and start nothing themselves.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory

/**
 * Factory to create auth game overlay intents.
 */
object AuthGameOverlayFactory {
    /**
     * Creates an intent for an auth game overlay.
     */
    fun createAuthGameOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        return AmaliaAuthGateActivity.newIntent(
            context,
            MCDPGGameAuthContent(contentId = config.gameId),
            createIntentStack(context, config),
        )
    }

    /**
     * Creates the intent stack action queue for the auth gate.
     */
    fun createIntentStack(context: Context, config: GameOverlayConfig): AmaliaAuthActionQueue {
        // The queue holds exactly one action, so the gate has only the game container intent to
        // launch.
        return AmaliaAuthActionQueue(
            listOf(
                AmaliaAuthAction.StartIntent(
                    AmaliaAuthAction.StartIntent.Type.Activity,
                    createGameContainerIntent(context, config),
                ),
            ),
        )
    }

    /**
     * Creates the intent for the overlay container.
     */
    fun createGameContainerIntent(context: Context, config: GameOverlayConfig): Intent {
        // For example, isLandscape = true gives the fullscreen landscape activity, and false gives
        // the draggable-off overlay activity. The flag is added after the branch so both results
        // carry it.
        return if (config.isLandscape) {
            createLandscapeFullscreenIntent(context, config)
        } else {
            createOverlayIntent(context, config)
        }
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Creates a simple overlay container intent.
     */
    fun createOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        // The style comes from the Koin root scope and is tablet-aware with dragging disabled. The
        // landscape path passes no style at all.
        return AmaliaOverlayActivity.createIntent(
            context,
            GameOverlayFragment::class.java,
            bundleOf("ARG_GAME_OVERLAY_CONFIG" to config),
            style =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
                .get<AmaliaOverlayStyleFactory>().getTabletAwareStyle(
                    isDraggable = false,
                ),
        )
    }

    /**
     * Creates a simple overlay container in fullscreen forced landscape mode.
     */
    fun createLandscapeFullscreenIntent(context: Context, config: GameOverlayConfig): Intent {
        // It uses the same "ARG_GAME_OVERLAY_CONFIG" key as createOverlayIntent, so
        // GameOverlayFragment receives its config the same way in either container.
        return AmaliaOverlayLandscapeFullscreenActivity.createIntent(
            context,
            GameOverlayFragment::class.java,
            bundleOf("ARG_GAME_OVERLAY_CONFIG" to config),
        )
    }
}
