/*
 * Five media kinds covering clips, programs, playlists and their clips.
 */
package be.pellatix.podcast.service

enum class MediaType {
    TYPE_CLIP,
    TYPE_PROGRAMS,
    TYPE_PROGRAM_CLIPS,
    TYPE_PLAYLIST,
    TYPE_PLAYLIST_CLIPS
}
