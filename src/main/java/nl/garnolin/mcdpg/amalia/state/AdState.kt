package nl.garnolin.mcdpg.amalia.state

/**
 * Where the ad of a player stands (older SDK). from() carries the shared values over to the next state.
 */
sealed class AdState {
    var playing: Boolean = false
    var isMuted: Boolean = false
    var volume: Float = 1f
    var adEvent: String? = null
    var progress: Progress = Progress(Progress.Type.Ad)

    /** The kind of state (its class name); the monitor reports an ad state once per kind. */
    val type: String
        get() = javaClass.simpleName

    /** The ad skins read playing under this name. */
    val isPlaying: Boolean
        get() = playing

    /** The React Native ad skin calls isPlaying as a function. */
    @JvmName("isPlayingNow")
    fun isPlaying(): Boolean = playing

    /** The React Native ad skin calls isMuted as a function. */
    @JvmName("isMutedNow")
    fun isMuted(): Boolean = isMuted

    protected abstract fun create(): AdState

    fun clone(): AdState = create().takeOver(this)

    protected fun takeOver(other: AdState): AdState = apply {
        playing = other.playing
        isMuted = other.isMuted
        volume = other.volume
        adEvent = other.adEvent
        progress = other.progress
    }

    override fun equals(other: Any?): Boolean =
        other is AdState && other.javaClass == javaClass && other.playing == playing && other.isMuted == isMuted &&
            other.volume == volume && other.adEvent == adEvent && other.progress == progress

    override fun hashCode(): Int = listOf(javaClass, playing, isMuted, volume, adEvent, progress).hashCode()

    class Idle : AdState() {
        override fun create(): AdState = Idle()
    }

    class Fetching : AdState() {
        override fun create(): AdState = Fetching()
        companion object {
            fun from(state: AdState): AdState = Fetching().takeOver(state)
        }
    }

    class Buffering : AdState() {
        override fun create(): AdState = Buffering()
        companion object {
            fun from(state: AdState): AdState = Buffering().takeOver(state)
        }
    }

    class Ready : AdState() {
        override fun create(): AdState = Ready()
        companion object {
            fun from(state: AdState): AdState = Ready().takeOver(state)
        }
    }

    class Completed : AdState() {
        override fun create(): AdState = Completed()
        companion object {
            fun from(state: AdState): AdState = Completed().takeOver(state)
        }
    }

    class Error(val message: String) : AdState() {
        override fun create(): AdState = Error(message)
        companion object {
            fun from(message: String, state: AdState): AdState = Error(message).takeOver(state)
        }
    }
}
