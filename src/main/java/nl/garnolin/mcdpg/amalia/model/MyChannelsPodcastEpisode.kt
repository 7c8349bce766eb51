package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The envelope of the podcast episode answer.
 */
@Keep
data class MyChannelsPodcastEpisode(
    @SerializedName("data")
    val podcastEpisode: MyChannelsPodcastEpisodeData = MyChannelsPodcastEpisodeData(),
    @SerializedName("shareInfo")
    val shareInfo: ShareInfo? = null,
) : Serializable
