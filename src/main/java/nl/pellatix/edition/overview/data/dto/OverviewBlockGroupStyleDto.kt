/*
 * Group style holding only a colour theme, decoded by GroupColorThemeDeserializer instead of the
 * generated serializer.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewBlockGroupStyleDto(
    @Serializable(with = GroupColorThemeDeserializer::class)
    val colorTheme: GroupColorThemeDto
)
