/*
 * Kotlinx-serializable value describing a rectangle by its x and y position plus width and height,
 * all as floats.
 */
package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageMobileConfigDto(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
