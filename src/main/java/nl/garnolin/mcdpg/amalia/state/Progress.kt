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

    /** IMA's content progress provider reads the position and duration under these names. */
    val position: Long
        get() = current

    val duration: Long
        get() = total
}
