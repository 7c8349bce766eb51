/*
 * Holds the title and optional image an article offers for sharing; the image may be null.
 */
package nl.pellatix.edition.article.domain.model

import nl.pellatix.edition.image.domain.model.Image

data class SharingDetails(
    val shareableTitle: String,
    val shareableImage: Image?,
)
