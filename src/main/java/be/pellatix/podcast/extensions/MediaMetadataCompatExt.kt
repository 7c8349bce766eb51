package be.pellatix.podcast.extensions

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat

import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DataSource

fun MediaMetadataCompat.toMediaSource(dataSourceFactory: DataSource.Factory): ExtractorMediaSource {
    return ExtractorMediaSource.Factory(dataSourceFactory)
        .setTag(
            description.apply {
                extras?.putAll(bundle)
            }
        )
        .createMediaSource(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri())
}

/**
 * The description itself is the tag, and its mediaUri is the source.
 */
fun MediaDescriptionCompat.toMediaSource(dataSourceFactory: DataSource.Factory): ExtractorMediaSource {
    return ExtractorMediaSource.Factory(dataSourceFactory)
        .setTag(this)
        .createMediaSource(mediaUri)
}
