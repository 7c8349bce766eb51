package nl.garnolin.mcdpg.amalia.state

/**
 * Playback position of the content or of an ad (older SDK), in milliseconds.
 */
data class Progress(
    val progressType: Type,
    val current: Long = 0L,
    val total: Long = 0L,
    val bufferedProgress: Float = 0f,
    val isLive: Boolean = false,
) {
    enum class Type { Content, Ad }
}
