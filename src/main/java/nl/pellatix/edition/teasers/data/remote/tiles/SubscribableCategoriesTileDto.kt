/*
 * Internal tile variant whose serial name "pushCategoryBox" is the "type" value in polymorphic
 * JSON; its SubscribableTopicsDto payload sits under a key with that same name.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Keep
@Serializable
@JsonClassDiscriminator("type")
@SerialName("pushCategoryBox")
internal data class SubscribableCategoriesTileDto(
    val pushCategoryBox: SubscribableTopicsDto
) : TileDto()
