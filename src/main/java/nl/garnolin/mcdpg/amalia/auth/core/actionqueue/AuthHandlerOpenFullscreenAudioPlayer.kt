/*
 * Holds a replaceable callback for opening the fullscreen audio player. It does nothing until
 * assigned.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

object AuthHandlerOpenFullscreenAudioPlayer {
    var open: () -> Unit = {}
}
