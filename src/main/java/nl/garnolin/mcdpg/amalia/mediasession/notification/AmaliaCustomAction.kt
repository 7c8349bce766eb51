/*
 * Maps a pressed session command back to an action by matching its custom action string against
 * each class's simple name, as AmaliaCommandButtonMapper sets it; unknown strings throw
 * IllegalStateException, and the speed toggle comes back as a fresh default instance.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import androidx.media3.session.SessionCommand

sealed class AmaliaCustomAction(val actionName: String) {
    companion object {
        fun fromSessionCommand(command: SessionCommand): AmaliaCustomAction {
            return when (command.customAction) {
                AmaliaForward::class.java.simpleName -> AmaliaForward
                AmaliaRewind::class.java.simpleName -> AmaliaRewind
                AmaliaDismiss::class.java.simpleName -> AmaliaDismiss
                AmaliaTogglePlaybackSpeed::class.java.simpleName -> AmaliaTogglePlaybackSpeed()
                else -> throw IllegalStateException("Invalid Custom Action")
            }
        }
    }
}
