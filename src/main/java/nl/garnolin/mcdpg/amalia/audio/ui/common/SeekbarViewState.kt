package nl.garnolin.mcdpg.amalia.audio.ui.common

/**
 * Defaults describe an empty bar that cannot be seeked and has its thumb hidden.
 */
data class SeekbarViewState(
    val isThumbVisible: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val max: Float = 0f,
    val progress: Float = 0f,
    val secondaryProgress: Float = 0f,
)
