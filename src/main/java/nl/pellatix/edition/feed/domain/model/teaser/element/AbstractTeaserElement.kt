package nl.pellatix.edition.feed.domain.model.teaser.element

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One element of a basic or column teaser in the older feed response; the JSON "type" field picks
 * the element (title, intro, label, image).
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class AbstractTeaserElement
