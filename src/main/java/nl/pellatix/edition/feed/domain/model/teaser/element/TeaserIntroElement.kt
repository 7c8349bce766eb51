/*
 * Serializable teaser element carrying intro text with its alignment, text colour and width.
 */
package nl.pellatix.edition.feed.domain.model.teaser.element

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Decoded when the type field reads intro; a missing width becomes 1.0.
 */
@SerialName("intro")
@Serializable
@JsonClassDiscriminator(discriminator = "type")
data class TeaserIntroElement(
    val value: String?,
    val alignment: String?,
    private val textColor: String?,
    private val width: Double = 1.0
) : AbstractTeaserElement()
