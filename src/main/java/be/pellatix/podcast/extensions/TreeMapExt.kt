/*
 * Turns a sorted metadata map into browser items and checks whether two such maps hold equal
 * content.
 */
package be.pellatix.podcast.extensions

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat

import java.util.ArrayList
import java.util.TreeMap

fun TreeMap<String, MediaMetadataCompat>.toMutableList(): MutableList<MediaBrowserCompat.MediaItem> =
    ArrayList<MediaBrowserCompat.MediaItem>().apply {
        for (mediaItem in values) {
            // Every entry is flagged playable, in the map's key order.
            add(MediaBrowserCompat.MediaItem(mediaItem.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE))
        }
    }

fun TreeMap<String, MediaMetadataCompat>.compare(map: TreeMap<String, MediaMetadataCompat>): Boolean {
    val comparable = TreeMap<String, MediaMetadataCompat>()
    comparable.putAll(map)

    if (this.size != map.size) return false

    entries.forEach { entry ->
        if (!comparable.containsKey(entry.key)) return false
        val original = entry.value
        val otherItem = comparable[entry.key] ?: return false
        // Only keys in this entry's bundle are compared, so keys present only in the other bundle
        // go unnoticed.
        original.keySet().forEach { key ->
            if (original.bundle[key] != otherItem.bundle[key]) return false
        }
        // Removing each matched entry leaves the copy empty once all keys have paired up.
        comparable.remove(entry.key)
    }

    return comparable.size == 0
}
