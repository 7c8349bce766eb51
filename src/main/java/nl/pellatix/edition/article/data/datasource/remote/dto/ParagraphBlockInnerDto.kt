/*
 * Deserializes an inner paragraph block holding a required block type and string content.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ParagraphBlockInnerDto(
    val blockType: ParagraphBlockInnerBlockTypeDto,
    val content: String,
)
