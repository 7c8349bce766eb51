/*
 * Dispatches string commands from React Native views to a PlayerManager. Each call first reports
 * the raw command and its parameters to the state machine's tracking, then picks a handler by
 * name. Unknown names end after that report. Every handler reports its own tracking event before
 * it acts on the player, so "replay" produces tracking for the command, then replay, then seek, in
 * that order. showControls and hideControls only track.
 */
package nl.garnolin.mcdpg.video.ui.rn.manager

import com.facebook.react.bridge.ReadableArray
import nl.garnolin.mcdpg.amalia.core.core.MCDPGRNCommandHandler
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer

object MCDPGPlayerManagerCommander : MCDPGRNCommandHandler {
    fun handleCommand(
        videoView: IVideoViewContainer,
        playerManager: PlayerManager,
        method: String,
        params: ReadableArray?
    ) {
        // The ReadableArray is converted to a plain list so tracking receives the parameters as
        // they were sent.
        onRnCommandReceived(videoView, playerManager, method, params?.toArrayList())
        // For "seek", index 0 is the position in milliseconds, read as an Int and widened to Long,
        // and index 1 is the play flag. Null args give 0 and false, so args [5000, true] seeks to
        // 5000 ms and then plays.
        when (method) {
            "onMount" -> onRnMount(videoView, playerManager)
            "onUnmount" -> onRnUnmount(videoView, playerManager)
            "play" -> onRnPlay(videoView, playerManager)
            "pause" -> onRnPause(videoView, playerManager)
            "stop" -> onRnStop(videoView, playerManager)
            "showControls" -> onRnShowControls(videoView, playerManager)
            "hideControls" -> onRnHideControls(videoView, playerManager)
            "replay" -> onRnReplay(videoView, playerManager)
            "seek" -> onRnSeek(
                videoView,
                playerManager,
                millis = params?.getInt(0)?.toLong() ?: 0L,
                play = params?.getBoolean(1) ?: false
            )
        }
    }

    override fun onRnCommandReceived(
        videoView: IVideoViewContainer,
        playerManager: PlayerManager,
        command: String,
        params: ArrayList<Any?>?
    ) {
        // Forwards the raw command unchanged, so tracking sees every command, including names that
        // match no handler.
        playerManager.stateMachine.tracking.onRnCommandReceived(videoView, playerManager, command, params)
    }

    override fun onRnMount(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        playerManager.stateMachine.tracking.onRnMount(videoView, playerManager)
    }

    override fun onRnUnmount(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        playerManager.stateMachine.tracking.onRnUnmount(videoView, playerManager)
    }

    override fun onRnPlay(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        // Tracking is recorded before the player is told to play.
        playerManager.stateMachine.tracking.onRnPlay(videoView, playerManager)
        playerManager.play()
    }

    override fun onRnPause(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        playerManager.stateMachine.tracking.onRnPause(videoView, playerManager)
        playerManager.pause()
    }

    override fun onRnStop(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        playerManager.stateMachine.tracking.onRnStop(videoView, playerManager)
        // "stop" releases the player manager instead of pausing it.
        playerManager.release()
    }

    override fun onRnShowControls(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        // Tracked only, with no effect on the player.
        playerManager.stateMachine.tracking.onRnShowControls(videoView, playerManager)
        // Currently Not Supported.
    }

    override fun onRnHideControls(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        // Tracked only, with no effect on the player.
        playerManager.stateMachine.tracking.onRnHideControls(videoView, playerManager)
        // Currently Not Supported.
    }

    override fun onRnReplay(videoView: IVideoViewContainer, playerManager: PlayerManager) {
        playerManager.stateMachine.tracking.onRnReplay(videoView, playerManager)
        // Replay is a seek to 0 ms with play set to true, so it goes through the same seek path as
        // a JavaScript "seek".
        onRnSeek(videoView, playerManager, 0L, true)
    }

    override fun onRnSeek(videoView: IVideoViewContainer, playerManager: PlayerManager, millis: Long, play: Boolean) {
        playerManager.stateMachine.tracking.onRnSeek(videoView, playerManager, millis, play)
        // The position moves first, and play is called only when the flag is true. With false,
        // neither play nor pause is called.
        playerManager.seek(millis)
        if (play) {
            playerManager.play()
        }
    }
}
