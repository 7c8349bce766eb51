/*
 * Pairs a header's intro text with its alignment for JSON decoding.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.Serializable

@Serializable
internal data class HeaderIntroDto(val intro: String, val alignment: TextAlignmentDto)
