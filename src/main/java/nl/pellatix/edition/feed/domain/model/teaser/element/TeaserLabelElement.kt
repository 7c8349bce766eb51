/*
 * Serializable teaser element holding a label and a sub-label, each with its own colour, plus
 * alignment and width.
 */
package nl.pellatix.edition.feed.domain.model.teaser.element

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Matched by type label; a missing subLabelOnNewLine or width decodes as false or 1.0.
 */
@SerialName("label")
@Serializable
@JsonClassDiscriminator(discriminator ="type")
data class TeaserLabelElement(
    val label: String?,
    val labelColor: String?,
    val subLabel: String?,
    val subLabelColor: String?,
    val subLabelOnNewLine: Boolean = false,
    val alignment: String?,
    private val width: Double = 1.0
) : AbstractTeaserElement()
