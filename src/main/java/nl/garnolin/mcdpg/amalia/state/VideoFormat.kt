package nl.garnolin.mcdpg.amalia.state

/**
 * The size of the video being played.
 */
data class VideoFormat(
    val width: Int = 0,
    val height: Int = 0,
)
