package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * How an item starts playing: on its own (autoPlay) and muted (autoMute). Off unless the item says otherwise.
 */
@Serializable
data class PlaybackOptions(
    val autoPlay: Boolean = false,
    val autoMute: Boolean = false,
)
