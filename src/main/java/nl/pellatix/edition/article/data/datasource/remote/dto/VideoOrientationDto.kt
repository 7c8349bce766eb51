/*
 * Serializable holder for a video's aspect ratio, sent as one decimal number rather than separate
 * width and height.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class VideoOrientationDto(
    val aspectRatioDecimal: Double
)
