/*
 * Each control is one singleton object holding a lowerCamel name string, so controls compare by
 * identity and print as that string.
 */
package nl.garnolin.mcdpg.amalia.model

/**
 * A player control the user pressed (older SDK); listeners get it through onControlClicked.
 */
sealed class Control(val name: String) {
    object Play : Control("play")
    object Pause : Control("pause")
    object Replay : Control("replay")
    object Rewind : Control("rewind")
    object Forward : Control("forward")
    object SeekStart : Control("seekStart")
    object SeekRelease : Control("seekRelease")
    object FullscreenEnter : Control("fullscreenEnter")
    object FullscreenExit : Control("fullscreenExit")
    object VolumeOn : Control("volumeOn")
    object VolumeOnAlt : Control("volumeOnAlt")
    object VolumeOff : Control("volumeOff")
    object PlaybackSpeed : Control("playbackSpeed")
    object NotificationDismiss : Control("notificationDismiss")

    /**
     * Printing a control gives its name; for example, Forward prints "forward" and SeekStart
     * prints "seekStart".
     */
    override fun toString(): String = name
}
