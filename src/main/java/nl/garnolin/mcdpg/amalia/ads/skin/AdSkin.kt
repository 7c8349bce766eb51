package nl.garnolin.mcdpg.amalia.ads.skin

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.model.Control

interface AdSkin {
    /**
     * Provides a list of [FriendlyObstruction] views that can be used for viewability measurements.
     */
    fun provideFriendlyObstructions(): List<FriendlyObstruction>

    /**
     * Binds the AdSkin with an instance of the [PlayerManager]
     */
    fun bindWith(playerManager: PlayerManager)

    /**
     * Propagates the [control] to the state machine of the [playerManager] so that the correct action can be taken.
     */
    fun notifyControlClicked(playerManager: PlayerManager?, control: Control) {
        // Both the manager and its state machine may be null; either way the click is dropped
        // silently.
        playerManager?.stateMachine?.onControlClicked(control)
    }
}
