/*
 * Holds the Compose state of one video ad player, together with optional callbacks that the player
 * side installs. play, pause, mute and unmute call those callbacks and do nothing while they are
 * unset. The flags start paused and muted, with zero remaining time.
 */
package be.pellatix.advertising.video.ima

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class VideoState() {
    /**
     * Each of these four is assigned later by whoever drives the player, and it stays null until
     * then.
     */
    var muteFunction: (() -> Unit)? = null
    var pauseFunction: (() -> Unit)? = null
    var playFunction: (() -> Unit)? = null
    var unmuteFunction: (() -> Unit)? = null
    var imaManager: MutableState<ImaManager?> = mutableStateOf(null)

    val paused: MutableState<Boolean> = mutableStateOf(true)
    val ended: MutableState<Boolean> = mutableStateOf(false)
    val muted: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Milliseconds left in the current ad, written by ImaPlayerCallbacks.onAdProgress.
     */
    val remainingTime: MutableState<Long> = mutableStateOf(0L)
    val interacted: MutableState<Boolean> = mutableStateOf(false)
    val inAd: MutableState<Boolean> = mutableStateOf(false)
    val error: MutableState<Boolean> = mutableStateOf(false)
    val onscreen: MutableState<Boolean> = mutableStateOf(false)
    val pausedBeforeDisappearing: MutableState<Boolean> = mutableStateOf(false)

    fun play() {
        playFunction?.invoke()
    }
    fun pause() {
        pauseFunction?.invoke()
    }
    fun mute() {
        muteFunction?.invoke()
    }
    fun unmute() {
        unmuteFunction?.invoke()
    }
}
