package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The game a game ad runs for.
 */
@Keep
data class Game(
    val id: String? = null,
    val title: String? = null,
) : Serializable {
    /** The game as the ad tag request sends it; null fields are left out. */
    fun toMap(): HashMap<String, Any> = hashMapOf<String, Any>().also { map ->
        id?.let { map["id"] = it }
        title?.let { map["title"] = it }
    }
}
