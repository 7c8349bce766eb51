/*
 * Holds one clip's values, with defaults so a missing field still gives an object; only three
 * values are emitted.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * An Omny Studio clip (`/{org}/clips/{id}`).
 */
@Keep
data class Clip(
    val id: String = "",
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val audioUrl: String = "",
    val durationSeconds: Double? = null,
) : Serializable, Emittable {
    /**
     * Emits only id, title and audioUrl; title may be null, while id and audioUrl default to empty
     * strings.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "id" to id,
        "title" to title,
        "audioUrl" to audioUrl,
    )
}
