package nl.garnolin.mcdpg.amalia.mediasource.mediaitem

import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MediaMetadata.FOLDER_TYPE_NONE
import nl.garnolin.mcdpg.amalia.mediasource.ext.getContentId
import nl.garnolin.mcdpg.amalia.mediasource.ext.getPoster
import nl.garnolin.mcdpg.amalia.mediasource.ext.getSubtitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/**
 * The only responsibility of the [AmaliaMediaItemFactory] is apply MediaSource data to mediaItem data
 */
internal class AmaliaMediaItemFactory {

    /**
     * extracts / converts data from a [AmaliaMediaSource] to a [MediaItem] object
     * @param src the [AmaliaMediaSource] object from which to copy data
     * @param uri the url to use for this [MediaItem]
     * @return a MediaItem built from provided itemUri and this MediaSourceparams
     */
    fun createMediaItem(src: AmaliaMediaSource, uri: Uri): MediaItem {
        return createFromMediaSource(src, uri)
    }

    private fun createBuilderFromUri(uri: Uri): MediaItem.Builder {
        // MediaItem has no public builder that takes a URI, so one is built from the URI and then
        // reopened with buildUpon() to add metadata and an id.
        return MediaItem.fromUri(uri).buildUpon()
    }

    private fun createFromMediaSource(src: AmaliaMediaSource, uri: Uri): MediaItem {
        return createBuilderFromUri(uri)
            .setMediaMetadata(extractMediaMetadata(src))
            .setMediaId(src.getContentId() ?: "")
            .build()
    }

    private fun extractMediaMetadata(src: AmaliaMediaSource): MediaMetadata {
        // Title and subtitle are each written to two fields, display title and artist, so every
        // metadata reader sees them.
        return MediaMetadata.Builder()
            .setIsPlayable(true)
            .setFolderType(FOLDER_TYPE_NONE)
            .setDisplayTitle(src.getTitle())
            .setTitle(src.getTitle())
            .setSubtitle(src.getSubtitle())
            .setArtist(src.getSubtitle())
            .setArtworkUri(src.getPoster()?.toUri())
            .build()
    }

}
