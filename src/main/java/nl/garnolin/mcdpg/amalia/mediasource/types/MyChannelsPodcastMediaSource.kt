/*
 * Title, subtitle, premium state and metadata availability all come from the episode fetched into
 * extra. Until it is there they read null or false, and fetchState tracks that fetch.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.ext.contentAccessCategory
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.NetworkState

/**
 * A MyChannels podcast episode by its id; the episode is fetched into extra.
 */
@Keep
data class MyChannelsPodcastMediaSource(
    val id: String,
) : AudioAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "podcast"
    }

    var fetchState: NetworkState = NetworkState.Idle

    /**
     * For example, id "123" gives "podcast:123".
     */
    override val uniqueIdentifier: String
        get() = "$TYPE:$id"

    /**
     * Premium only when an access category is known and is not Free. A missing episode or category
     * counts as not premium.
     */
    val isPremium: Boolean
        get() = extra?.podcastEpisode?.contentAccessCategory.let { it != null && it != ContentAccessCategory.Free }

    override fun isMetaDataAvailable(): Boolean = extra?.podcastEpisode != null

    override val title: String?
        get() = extra?.podcastEpisode?.title

    override val subtitle: String?
        get() = extra?.podcastEpisode?.show?.title

    /**
     * Always null, so no image is taken from the episode here.
     */
    override val imageUrl: String?
        get() = null

    class Factory {
        fun create(id: String): MyChannelsPodcastMediaSource = MyChannelsPodcastMediaSource(id)
    }
}
