/*
 * Extension properties look up one image size key in a podcast teaser's imageUrls and give null
 * when the map or that key is absent.
 */
@file:JvmName("PodcastTeaserViewDataKt")

package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.ImageSize

val PodcastTeaserViewData.rectangleImageUrl: String? get() = imageUrls?.get(key = ImageSize.RectangleLg.key)

val PodcastTeaserViewData.wideImageUrl: String? get() = imageUrls?.get(key = ImageSize.WideLg.key)
