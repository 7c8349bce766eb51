/*
 * Serializable wrapper carrying one carousel orientation ratio as a decimal number.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CarouselOrientationWrapperDto(
    val orientationRatioDecimal: Double
)
