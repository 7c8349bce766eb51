/*
 * Describes a teaser title as one serializable kind of AbstractTeaserElement.
 */
package nl.pellatix.edition.feed.domain.model.teaser.element

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * JSON tags this element with a "type" field of "title"; omitted typographySet and width default
 * to null and 1.0.
 */
@Serializable
@SerialName("title")
@JsonClassDiscriminator("type")
data class TeaserTitleElement(
    val value: String?,
    val alignment: String?,
    val textColor: String?,
    val typographySet: String? = null,
    val width: Double = 1f.toDouble(),
) : AbstractTeaserElement()
