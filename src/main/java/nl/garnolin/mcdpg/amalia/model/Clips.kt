package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The clips of an Omny Studio playlist.
 */
@Keep
data class Clips(
    val clips: List<Clip> = emptyList(),
) : Serializable
