package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

/**
 * The id of the content a source plays (a podcast episode's id, an Omny clip's id, a radio
 * stream's id), as the older podcast player tracks and opens it; other sources have their unique
 * identifier.
 */
internal fun AmaliaMediaSource.getContentId(): String = when (this) {
    is MyChannelsPodcastMediaSource -> id
    is OmnyMediaSource -> clipId
    is RadioMediaSource -> id
    else -> uniqueIdentifier
}

internal val AmaliaMediaSource?.contentId: String
    @JvmName("contentIdOrEmpty")
    get() = this?.getContentId().orEmpty()

internal val AudioAmaliaMediaSource.myChannelsPodcastEpisode: MyChannelsPodcastEpisodeData?
    get() = getMyChannelsPodcastEpisode()

/**
 * The episode's or clip's description; a radio stream has none.
 */
internal val AudioAmaliaMediaSource.podcastDescription: String?
    get() = when (this) {
        is MyChannelsPodcastMediaSource -> extra?.podcastEpisode?.description
        is OmnyMediaSource -> extra?.clip?.description
        is RadioMediaSource -> null
    }
