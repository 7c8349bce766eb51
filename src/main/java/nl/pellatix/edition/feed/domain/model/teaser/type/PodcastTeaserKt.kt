/*
 * Looks up two fixed size keys in a podcast teaser's imageUrls and returns null when they are
 * absent.
 */
@file:JvmName("PodcastTeaserKt")

package nl.pellatix.edition.feed.domain.model.teaser.type

val PodcastTeaser.rectangleImageUrl: String?
    get() = imageUrls?.get("rectangle_lg")

val PodcastTeaser.wideImageUrl: String?
    get() = imageUrls?.get("wide_lg")
