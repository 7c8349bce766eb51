package nl.garnolin.mcdpg.amalia.state

import android.content.Context
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.mediasource.ext.getPoster
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/**
 * Title, subtitle and artwork of what plays: the stream's metadata where it has them, else the media source's.
 */
data class ContentMetadata(
    val title: String? = null,
    val subtitle: String? = null,
    val artworkUri: String? = null,
) {
    class Factory(private val context: Context) {
        fun create(mediaSource: AmaliaMediaSource?, mediaMetadata: MediaMetadata): ContentMetadata =
            ContentMetadata(
                title = mediaMetadata.title?.toString() ?: mediaSource.getTitle(),
                subtitle = mediaMetadata.artist?.toString(),
                artworkUri = mediaMetadata.artworkUri?.toString() ?: mediaSource.getPoster(),
            )
    }
}
