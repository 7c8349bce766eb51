/*
 * Feed tile that carries a push category box model, decoded as an AbstractTile subtype.
 */
package nl.pellatix.edition.feed.domain.model.tile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.pushbox.model.PushBoxUiModel

/**
 * Plain class, not a data class, so two tiles holding equal boxes still compare unequal.
 */
@Serializable
@SerialName("pushCategoryBox")
@JsonClassDiscriminator("type")
class PushBoxTile(
    val pushCategoryBox: PushBoxUiModel
) : AbstractTile()
