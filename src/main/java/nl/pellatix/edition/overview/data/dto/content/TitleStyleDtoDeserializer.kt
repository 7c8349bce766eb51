/*
 * Serializes TitleStyleDto through the shared enumSerializer, passing PRIMARY as its default
 * value.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.KSerializer

object TitleStyleDtoDeserializer : KSerializer<TitleStyleDto> by enumSerializer<TitleStyleDto>(defaultValue = TitleStyleDto.PRIMARY)
