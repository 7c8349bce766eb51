/*
 * Holds the data shown at the top of an article; only blockId, isPremium and publicationDate are
 * non-null, so every other field may be absent.
 */
package nl.pellatix.edition.article.domain.model

import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageOverlayStyle

data class Header(
    val blockId: String,
    val label: String?,
    val subLabel: String?,
    val title: String?,
    val intro: String?,
    val information: Information?,
    val imageOverlayStyle: ImageOverlayStyle?,
    val image: Image?,
    val isPremium: Boolean,
    val publicationDate: String,
    val sourceBrand: SourceBrand?,
    val authorByline: AuthorByline?,
)
