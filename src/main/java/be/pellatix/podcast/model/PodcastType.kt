/*
 * Kinds of podcast item, which PodcastInfo parcels by name.
 */
package be.pellatix.podcast.model

enum class PodcastType {
    CLIP, PLAYLIST, PROGRAM, UNKNOWN
}
