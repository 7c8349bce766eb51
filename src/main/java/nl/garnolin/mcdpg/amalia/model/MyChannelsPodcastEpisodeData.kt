/*
 * Holds an episode's fields; the access category stays a raw string read from its JSON name, and
 * both times default to zero.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A podcast episode of the MyChannels API (`/v2/podcast/podcast_episodes/{id}`), as the older SDK reads it.
 */
@Keep
data class MyChannelsPodcastEpisodeData(
    val id: String = "",
    val title: String? = null,
    val description: String? = null,
    val show: MyChannelsPodcastShow? = null,
    val audioUrl: String = "",
    @SerializedName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
    val publicationTimeStampMs: Long = 0L,
    val durationMs: Long = 0L,
) : Serializable, Emittable {
    /**
     * Emits only id, title and description; show, audio URL, access category and both times are
     * left out, and title or description may be null.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "id" to id,
        "title" to title,
        "description" to description,
    )
}
