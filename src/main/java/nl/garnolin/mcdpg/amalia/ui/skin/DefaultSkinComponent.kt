/*
 * Wraps a view and ties it to a PlayerManager: bindWith stores the manager, registers this
 * component for state updates, then calls the open setup hook.
 */
package nl.garnolin.mcdpg.amalia.ui.skin

import android.view.View
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener

open class DefaultSkinComponent<ViewType : View>(
    open val view: ViewType
) : DefaultStateListener, MCDPGSkinUIComponent {

    /**
     * Stays null until bindWith runs.
     */
    var playerManager: PlayerManager? = null
        private set

    open fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        playerManager.addStateListener(this)
        setup()
    }

    open fun setup() {
        throw NullPointerException()
    }
}
