/*
 * Serializable pair of an id and a title for one push category.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class SubscribableTopicsCategoryDto(
    val id: String,
    val title: String
)
