/*
 * Image reference; width and height fall back to 0 when JSON omits them.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.Serializable

@Serializable
data class TeaserImageDto(val imageSource: String, val width: Int = 0, val height: Int = 0)
