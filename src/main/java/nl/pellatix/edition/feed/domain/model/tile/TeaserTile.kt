/*
 * Feed tile holding one teaser, which is itself a polymorphic AbstractTeaser.
 */
package nl.pellatix.edition.feed.domain.model.tile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.type.AbstractTeaser

/**
 * The serial name "teaser" is the discriminator value that picks this subclass when tiles are
 * decoded.
 */
@Serializable
@SerialName("teaser")
@JsonClassDiscriminator("type")
data class TeaserTile(
    val teaser: AbstractTeaser
) : AbstractTile()
