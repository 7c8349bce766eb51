/*
 * Writes the content id and type of podcast and radio sources to the cache and rebuilds such a
 * source from those two strings later. Only MyChannelsPodcastMediaSource and RadioMediaSource are
 * written; every other type leaves the stored pair unchanged. Rebuilt sources get background
 * playback, persistent position and autoplay enabled.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import nl.garnolin.mcdpg.amalia.mediasource.ext.getContentId
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

/*
 *  Store resumableSource that we can use to auto resume the players.
 *  Source should be either a livestream or a podcast.
 */
internal class AmaliaMediaSessionResumptionRepository constructor(
    private val cache: Cache,
) {

    companion object {

        /**
         * Content id and type are written together and read as a pair.
         */
        private const val SOURCE_CONTENT_ID_KEY = "mcdpg_mediasession_source_content_id"
        private const val SOURCE_TYPE_KEY = "mcdpg_mediasession_source_type"
        /**
         * Missing entries fall back to these defaults, which getResumableSource then rejects with
         * its isEmpty check.
         */
        private const val DEFAULT_SOURCE_TYPE_KEY = ""
        private const val DEFAULT_SOURCE_CONTENT_ID_KEY = ""
    }

    fun setResumableSource(source: AmaliaMediaSource) {
        when {
            source is MyChannelsPodcastMediaSource ||
                source is RadioMediaSource -> {
                // Both keys are overwritten, so only the most recent podcast or radio source is
                // kept.
                cache.setString(SOURCE_CONTENT_ID_KEY, source.getContentId())
                cache.setString(SOURCE_TYPE_KEY, source.type)
            }
            // These branches do nothing, so the previously stored podcast or radio pair stays the
            // resumable source.
            source is OmnyMediaSource -> { }
            source is GameAdMediaSource ||
            source is UrlAdMediaSource ||
            source is MyChannelsMediaSource ||
            source is ProductionMediaSource -> {
            }
            source is UrlMediaSource -> { }
            else -> {
            }
        }
    }

    /*
     *  This will build a podcast or livestream source based on the Cached type.
     */
    fun getResumableSource(): AmaliaMediaSource? {
        // A null from the cache for either key ends the lookup with null.
        val sourceType = cache.getString(SOURCE_TYPE_KEY, DEFAULT_SOURCE_TYPE_KEY) ?: return createDefaultMediaSource()
        val contentId = cache.getString(SOURCE_CONTENT_ID_KEY, DEFAULT_SOURCE_CONTENT_ID_KEY) ?: return createDefaultMediaSource()

        if (sourceType.isEmpty() || contentId.isEmpty()) {
            return createDefaultMediaSource()
        }

        // Only the stored types "podcast" and "radio" map to a source; for radio the content id
        // fills both first arguments and the other two are empty strings. Any other type gives
        // null.
        return when (sourceType) {
            "podcast" -> MyChannelsPodcastMediaSource(contentId).applyDefaultSettings()
            "radio" -> RadioMediaSource(contentId, contentId, "", "").applyDefaultSettings()
            else -> createDefaultMediaSource()
        }
    }

    private fun AmaliaMediaSource.applyDefaultSettings(): AmaliaMediaSource {
        // apply changes the same instance and returns it, so the caller gets the modified source.
        return this.apply {
            controlOptions.backgroundPlayback = true
            playbackOptions.persistentPosition = true
            playbackOptions.autoPlay = true
        }
    }

    private fun createDefaultMediaSource(): AmaliaMediaSource? {
        // Every fallback path in getResumableSource ends here, so no source is returned.
        return null
    }
}
