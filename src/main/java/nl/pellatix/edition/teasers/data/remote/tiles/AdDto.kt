/*
 * Ad slot payload decoded from JSON; the "_id" key fills id, and slotName cannot be null.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdDto(
    @SerialName("_id")
    val id: String?,
    val pageType: String?,
    val slotName: String
)
