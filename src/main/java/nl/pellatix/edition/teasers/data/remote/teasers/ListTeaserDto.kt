/*
 * One page of deserialized list teasers; absent hasMoreTeasers, lastTeaserNumber and style decode
 * as false, 0 and null.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ListTeaserDto(
    val hasMoreTeasers: Boolean = false,
    val lastTeaserNumber: Int = 0,
    val listTeasers: List<ListTeaserItemDto>,
    val style: String? = null,
)
