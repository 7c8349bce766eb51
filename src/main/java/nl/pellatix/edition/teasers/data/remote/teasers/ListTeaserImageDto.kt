/*
 * An image of a list teaser: its source with its width and height.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ListTeaserImageDto(
    val imageSource: String,
    val width: Int,
    val height: Int,
)
