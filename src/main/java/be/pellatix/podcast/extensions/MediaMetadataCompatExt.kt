/*
 * Wraps metadata or a description in an ExoPlayer progressive media source and tags the item so
 * the player side can recover its description.
 */
package be.pellatix.podcast.extensions

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource

fun MediaMetadataCompat.toMediaSource(dataSourceFactory: DataSource.Factory): ProgressiveMediaSource {
    return ProgressiveMediaSource.Factory(dataSourceFactory)
        .createMediaSource(MediaItem.Builder().setTag(
            description.apply {
                // Copies every metadata key into the description's extras so the tag carries them
                // all; if the description has no extras bundle, nothing is copied.
                extras?.putAll(bundle)
            }
        ).setUri(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri()).build())
}

fun MediaDescriptionCompat.toMediaSource(dataSourceFactory: DataSource.Factory): ProgressiveMediaSource {
    return ProgressiveMediaSource.Factory(dataSourceFactory)
        .createMediaSource(MediaItem.Builder().setTag(this).setUri(mediaUri).build())
}
