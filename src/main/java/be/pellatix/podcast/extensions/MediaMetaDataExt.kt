/*
 * Turns clips, programs and playlists into media metadata builders, and turns clip metadata back
 * into a PodcastInfo. Clips are marked playable and carry their playlists and chapters as JSON
 * strings. Programs and playlists are marked browsable and carry only an id, a name or title, and
 * artwork. All three set a download status of zero and return the same builder for chaining.
 */
package be.pellatix.podcast.extensions

import android.support.v4.media.MediaMetadataCompat

import be.pellatix.podcast.model.Clip
import be.pellatix.podcast.model.Playlist
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.model.PodcastType
import be.pellatix.podcast.model.Program

import com.google.gson.Gson

fun MediaMetadataCompat.Builder.from(clip: Clip): MediaMetadataCompat.Builder {
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, clip.id)
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, clip.audioUrl)
    // The subtitle holds the program id, not a name.
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, clip.programId)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, clip.description)
    // Widening to Long before multiplying keeps the product from overflowing Int, so 90 seconds
    // becomes 90000 milliseconds.
    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, clip.durationSeconds.toLong() * 1000)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, clip.imageUrl)
    putString(MediaMetadataCompat.METADATA_KEY_ART_URI, clip.imageUrl)
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, clip.title)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, clip.title)
    // Playable item
    putLong("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_UAMP_FLAGS", 2L)
    // Serialization failures leave the key unset
    try {
        // Stored as a JSON string so that a list fits in a single metadata string value.
        putString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_PLAYLISTS", Gson().toJson(clip.playlistIds))
    } catch (exception: Exception){
    }
    try {
        putString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_CHAPTERS", Gson().toJson(clip.chapters))
    } catch (exception: Exception){
    }
    putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
    return this
}

fun MediaMetadataCompat.Builder.from(program: Program): MediaMetadataCompat.Builder {
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, program.id)
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, program.name)
    // Browsable items set only album art, not the display icon and art keys that clips use.
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, program.artworkUrl)
    // Browsable item
    putLong("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_UAMP_FLAGS", 1L)
    putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
    return this
}

fun MediaMetadataCompat.Builder.from(playlist: Playlist): MediaMetadataCompat.Builder {
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, playlist.id)
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, playlist.title)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, playlist.artworkUrl)
    // Browsable item
    putLong("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_UAMP_FLAGS", 1L)
    putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
    return this
}

/**
 * Reads back only the media id and URI that the clip builder writes, and always reports the type
 * as CLIP.
 */
fun MediaMetadataCompat.toPodcastInfo(): PodcastInfo {
    return PodcastInfo(
        getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
        PodcastType.CLIP,
        getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri().toString()
    )
}
