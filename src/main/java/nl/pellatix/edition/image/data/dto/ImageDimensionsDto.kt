/*
 * Holds an image's width and height, both required integers, for kotlinx serialization.
 */
package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageDimensionsDto(
    val width: Int,
    val height: Int
)
