/*
 * Converts an ad tag URI to and from the MediaItem form that the ad media source expects. The URI
 * becomes the media id, the ads id, the ad tag and a parcelable in the metadata extras under one
 * key, and getAdTagUri reads it back from there.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.net.Uri
import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

internal fun Uri.getAdsConfiguration(): MediaItem.AdsConfiguration {
    return MediaItem.AdsConfiguration.Builder(this)
        .setAdsId(this)
        .setAdTagUri(this)
        .build()
}

internal fun MediaItem.getAdTagUri(): Uri? {
    // Returns null when there are no extras or no Uri under the key.
    return mediaMetadata.extras?.let { BundleCompat.getParcelable(it, "adTagUri", Uri::class.java) }
}

internal fun Uri.toMediaItem(): MediaItem {
    return MediaItem.Builder()
        .setMediaId(toString())
        .setAdsConfiguration(getAdsConfiguration())
        .setMediaMetadata(toMetadata())
        .build()
}

internal fun Uri.toMetadata(): MediaMetadata {
    return MediaMetadata.Builder()
        .setExtras(toBundle())
        .build()

}

internal fun Uri.toBundle(): Bundle {
    return bundleOf(
        "adTagUri" to this
    )
}
