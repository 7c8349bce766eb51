/*
 * Holds an optional clickout link and its label; both may be null.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Clickout(
    val url: String? = null,
    val label: String? = null,
) : Serializable
