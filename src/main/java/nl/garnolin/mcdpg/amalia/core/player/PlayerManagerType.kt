/*
 * Distinguishes audio players from video players and maps each onto its tracking reducer type.
 */
package nl.garnolin.mcdpg.amalia.core.player

import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType

/**
 * Type of trackable player.
 */
enum class PlayerManagerType {

    /**
     * Audio type.
     */
    Audio,

    /**
     * Video type.
     */
    Video;
}

/**
 * The when is exhaustive, so adding a constant forces a new reducer mapping here.
 */
fun PlayerManagerType.toReducerType(): AmaliaPlayerTrackingReducerType = when (this) {
    PlayerManagerType.Audio -> AmaliaPlayerTrackingReducerType.AudioTracking
    PlayerManagerType.Video -> AmaliaPlayerTrackingReducerType.VideoTracking
}
