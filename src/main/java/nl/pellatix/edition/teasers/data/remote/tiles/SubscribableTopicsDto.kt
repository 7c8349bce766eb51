/*
 * Serializable payload holding a title, a description and its push categories as
 * SubscribableTopicsCategoryDto entries.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class SubscribableTopicsDto(
    val title: String,
    val description: String,
    val pushCategories: List<SubscribableTopicsCategoryDto>
)
