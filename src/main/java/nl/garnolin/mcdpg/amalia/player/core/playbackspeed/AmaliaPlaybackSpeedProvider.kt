package nl.garnolin.mcdpg.amalia.player.core.playbackspeed

internal object AmaliaPlaybackSpeedProvider {

    private val playBackSpeeds: List<AmaliaPlayerSpeed> by lazy {
        // List order is the cycle order: 2.0 steps to 0.5, then 0.8, then back to 1.0. Index 0 is
        // also the fallback.
        listOf(
            1.0f,
            1.2f,
            1.5f,
            1.8f,
            2.0f,
            0.5f,
            0.8f
        ).map {
            AmaliaPlayerSpeed(it)
        }
    }

    val options: List<AmaliaPlayerSpeed>
        get() = playBackSpeeds

    // Cycles through the options, wrapping around to the first one after the last.
    fun getNextPlaybackSpeed(currentValue: AmaliaPlayerSpeed) = playBackSpeeds[(getSpeedIndex(currentValue) + 1) % playBackSpeeds.size].value

    // Unknown speeds fall back to the first option.
    fun getSpeedIndex(currentValue: AmaliaPlayerSpeed): Int = (playBackSpeeds.indexOf(currentValue)).takeIf { it != -1 } ?: 0
}
