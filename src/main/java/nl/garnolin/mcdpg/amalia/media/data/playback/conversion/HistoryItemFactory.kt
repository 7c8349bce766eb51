/*
 * Turns any AmaliaMediaSource into a HistoryEntity row for the playback-history database.
 * fromMediaSource picks a helper by the source's runtime type, and each helper chooses which field
 * of that type serves as the media id. Every helper then calls createHistoryItem, which fills the
 * shared columns from the source's type, title, subtitle and poster. Nullable ids, subtitles and
 * posters are replaced with empty strings. Each call stamps the current time, so building two
 * entities from the same source gives different lastModified values.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.conversion

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource

internal class HistoryItemFactory {

    /**
     * The when has no else, so it compiles only while these branches cover every subtype of
     * AmaliaMediaSource. Branches are tested top to bottom, so if one listed type extends another,
     * the first match wins.
     */
    @Suppress("CyclomaticComplexMethod")
    fun fromMediaSource(
        src: AmaliaMediaSource
    ): HistoryEntity {
        return when (src) {
            is MyChannelsPodcastMediaSource -> fromMyChannelsPodcastMediaSource(src)
            is OmnyMediaSource -> fromOmnyMediaSource(src)
            is GameAdMediaSource -> fromGameAdMediaSource(src)
            is UrlAdMediaSource -> fromUrlAdMediaSource(src)
            is MyChannelsMediaSource -> fromMyChannelsMediaSource(src)
            is ProductionMediaSource -> fromProductionMediaSource(src)
            is UrlMediaSource -> fromUrlMediaSource(src)
            is RadioMediaSource -> fromRadioMediaSource(src)
        }
    }

    /**
     * Podcasts are the only source here that pass isPremium; every other helper leaves it at the
     * default false.
     */
    private fun fromMyChannelsPodcastMediaSource(
        src: MyChannelsPodcastMediaSource
    ): HistoryEntity {
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.id,
            isPremium = src.isPremium
        )
    }

    private fun fromOmnyMediaSource(
        src: OmnyMediaSource
    ): HistoryEntity {
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.clipId
        )
    }

    private fun fromGameAdMediaSource(
        src: GameAdMediaSource
    ): HistoryEntity {
        // A missing ad url yields an empty mediaId, so url-less game ads all share that mediaId
        // while their key still comes from uniqueIdentifier.
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.url.orEmpty()
        )
    }

    private fun fromUrlAdMediaSource(
        src: UrlAdMediaSource
    ): HistoryEntity {
        // Both a null adTag and an adTag whose url is null collapse to an empty mediaId.
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.adTag?.url.orEmpty()
        )
    }

    private fun fromUrlMediaSource(
        src: UrlMediaSource
    ): HistoryEntity {
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.contentUri
        )
    }

    private fun fromMyChannelsMediaSource(
        src: MyChannelsMediaSource
    ): HistoryEntity {
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.mcId
        )
    }

    private fun fromProductionMediaSource(
        src: ProductionMediaSource
    ): HistoryEntity {
        // A null productionInfo or a null id inside it gives an empty mediaId.
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.productionInfo?.id.orEmpty()
        )
    }

    private fun fromRadioMediaSource(
        src: RadioMediaSource
    ): HistoryEntity {
        return src.createHistoryItem(
            identifier = src.uniqueIdentifier,
            mediaId = src.id
        )
    }

    /**
     * As an extension on AmaliaMediaSource, type and the imported title, subtitle and poster
     * properties resolve against the source itself. The identifier becomes the row key, so two
     * sources with the same uniqueIdentifier produce rows with the same key.
     */
    private fun AmaliaMediaSource.createHistoryItem(
        identifier: String,
        mediaId: String,
        isPremium: Boolean = false
    ): HistoryEntity {
        // lastModified is taken from System.currentTimeMillis at build time, in milliseconds since
        // the Unix epoch, and not from the source.
        return HistoryEntity(
            key = identifier,
            mediaId = mediaId,
            sourceType = type,
            title = title,
            subtitle = subtitle.orEmpty(),
            poster = poster.orEmpty(),
            lastModified = System.currentTimeMillis(),
            isPremium = isPremium
        )
    }
}
