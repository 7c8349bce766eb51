package nl.garnolin.mcdpg.amalia.core.core

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer

/**
 * Receives the commands that React Native sends to a video view (written from its callers: the video UI bridge's
 * MCDPGPlayerManagerCommander calls these, the state machine's tracking implements them). Each does nothing unless
 * overridden.
 */
interface MCDPGRNCommandHandler {

    fun onRnCommandReceived(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, command: String, params: ArrayList<Any?>?) {}

    fun onRnUnmount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnMount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnPlay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnPause(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnStop(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnShowControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnHideControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnReplay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {}

    fun onRnSeek(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, millis: Long, play: Boolean) {}
}
