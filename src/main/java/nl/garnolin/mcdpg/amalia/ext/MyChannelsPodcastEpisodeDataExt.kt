/*
 * Derives a podcast episode's access category by parsing its stored category string with
 * ContentAccessCategory.fromString on every read.
 */
package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

internal val MyChannelsPodcastEpisodeData.contentAccessCategory: ContentAccessCategory
    get() = ContentAccessCategory.fromString(contentAccessCategoryString)
