/*
 * Holds everything the older SDK knows about a player's content, with the phase it is in given by
 * which subclass an instance is. Moving to another phase never changes the current object: each
 * subclass's from() makes a fresh instance and fills it through takeOver, and clone() does the
 * same into the same subclass through create(). Error.from also records the exception. Equality
 * compares the subclass and every field together.
 */
package nl.garnolin.mcdpg.amalia.state

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/**
 * Where a player's content stands (older SDK), with what it plays. clone() and from() carry the values over
 * to a copy or to the next state.
 */
sealed class ContentState {
    var isPlaying: Boolean = false
    var isPrepared: Boolean = false
    var isMuted: Boolean = false
    var volume: Float = 1f
    var playbackSpeed: Float = 1f
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var playerKey: String = ""
    var mediaSource: AmaliaMediaSource? = null
    var progress: Progress = Progress(Progress.Type.Content)
    var adState: AdState = AdState.Idle()
    var ui: UIState = UIState()
    var error: AmaliaException? = null
    var subtitles: List<String> = emptyList()
    var selectedSubtitles: String = "off"
    var metadata: ContentMetadata? = null

    /**
     * Returns a new, empty instance of the same subclass, which clone() then fills.
     */
    protected abstract fun create(): ContentState

    fun clone(): ContentState = create().takeOver(this)

    /**
     * Overwrites every field of this with other's and returns this. ui gets a new UIState filled
     * through copy(), so changing the copy's ui leaves the source's alone. adState goes through
     * its own clone(). The other fields point to the same objects as other's.
     */
    protected fun takeOver(other: ContentState): ContentState = apply {
        isPlaying = other.isPlaying
        isPrepared = other.isPrepared
        isMuted = other.isMuted
        volume = other.volume
        playbackSpeed = other.playbackSpeed
        videoWidth = other.videoWidth
        videoHeight = other.videoHeight
        playerKey = other.playerKey
        mediaSource = other.mediaSource
        progress = other.progress
        adState = other.adState.clone()
        ui = UIState().also { it.copy(other.ui) }
        error = other.error
        subtitles = other.subtitles
        selectedSubtitles = other.selectedSubtitles
        metadata = other.metadata
    }

    /**
     * javaClass comes first, so an Idle and a Ready with equal fields are not equal. A new field
     * must be added here and in takeOver, or copies will drop it and equality will ignore it.
     */
    private fun values(): List<Any?> = listOf(
        javaClass, isPlaying, isPrepared, isMuted, volume, playbackSpeed, videoWidth, videoHeight, playerKey,
        mediaSource, progress, adState, ui, error, subtitles, selectedSubtitles, metadata,
    )

    /**
     * equals and hashCode both read values(), so equal states always have equal hash codes.
     */
    override fun equals(other: Any?): Boolean = other is ContentState && other.values() == values()

    override fun hashCode(): Int = values().hashCode()

    class Idle : ContentState() {
        override fun create(): ContentState = Idle()
        companion object {
            // Copies state into a new Idle; the state passed in is left unchanged.
            fun from(state: ContentState): ContentState = Idle().takeOver(state)
        }
    }

    class Fetching : ContentState() {
        override fun create(): ContentState = Fetching()
        companion object {
            fun from(state: ContentState): ContentState = Fetching().takeOver(state)
        }
    }

    class Buffering : ContentState() {
        override fun create(): ContentState = Buffering()
        companion object {
            fun from(state: ContentState): ContentState = Buffering().takeOver(state)
        }
    }

    class Ready : ContentState() {
        override fun create(): ContentState = Ready()
        companion object {
            fun from(state: ContentState): ContentState = Ready().takeOver(state)
        }
    }

    class Completed : ContentState() {
        override fun create(): ContentState = Completed()
        companion object {
            fun from(state: ContentState): ContentState = Completed().takeOver(state)
        }
    }

    class Error : ContentState() {
        override fun create(): ContentState = Error()
        companion object {
            // error is set after takeOver, so it replaces whatever error the source state carried.
            fun from(state: ContentState, error: AmaliaException): ContentState =
                Error().takeOver(state).also { it.error = error }
        }
    }
}
