package nl.garnolin.mcdpg.amalia.core.core

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/**
 * Centralized navigation router for Amalia. Holds intent creators for fullscreen and
 * notification playback.
 */
object AmaliaRouter {
    /** Builds a fullscreen intent for the given activity context. */
    var fullscreenIntentCreator: ((Context) -> Intent)? = null
    var notificationIntentCreator: ((Context) -> Intent)? = null

    /**
     * Start fullscreen player activity from the current activity, using provided args.
     */
    fun startFullscreen(mediaSource: AmaliaMediaSource, startupMode: String) {
        // Without a current activity, nothing is launched.
        val activity = AmaliaLifecycle.currentActivity.get() ?: return
        val intent = fullscreenIntentCreator?.invoke(activity)?.apply {
            putExtra("ARG_STARTUP_MODE", startupMode)
            putExtra("ARG_MEDIASOURCE", mediaSource)
            putExtra("ARG_PLAYER_KEY", mediaSource.uniqueIdentifier)
            // This flag, together with overridePendingTransition(0, 0), suppresses the transition.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        } ?: return

        // Disable the transition animations.
        activity.overridePendingTransition(0, 0)

        activity.startActivity(intent)
    }

    /**
     * Convenience to start fullscreen using a provided player manager.
     */
    fun requestFullscreen(
        playerManager: PlayerManager?,
        startupMode: String = "STARTUP_MODE_FROM_CONTROLS"
    ) {
        // Does nothing when the manager or its src is null.
        playerManager?.src?.let { startFullscreen(it, startupMode) }
    }
}
