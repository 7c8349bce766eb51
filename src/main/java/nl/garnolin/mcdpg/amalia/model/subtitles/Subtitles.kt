/*
 * A subtitle track's location and language; each may be null.
 */
package nl.garnolin.mcdpg.amalia.model.subtitles

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Subtitles(
    val url: String? = null,
    val language: String? = null,
) : Serializable
