/*
 * Holds the integer x and y pair used as ImageDto's focalPoint; neither has a default.
 */
package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageFocalPointDto(
    val x: Int,
    val y: Int,
)
