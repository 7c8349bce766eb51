/*
 * Models a group's child blocks from remote JSON as a sealed hierarchy; kotlinx.serialization
 * picks the subclass from the "blockType" value, and each text variant holds one content string.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("blockType")
sealed class GroupChildBlockDto {

    @Serializable
    @SerialName("CHAPTER_HEADER")
    data class ChapterHeaderInGroupBlockDto(
        val content: String,
    ) : GroupChildBlockDto()

    @Serializable
    @SerialName("PARAGRAPH")
    data class ParagraphInGroupBlockDto(
        val content: String,
    ) : GroupChildBlockDto()

    @Serializable
    @SerialName("SUB_HEADER")
    data class SubHeaderInGroupBlockDto(
        val content: String,
    ) : GroupChildBlockDto()

    @Serializable
    data object UnknownDto : GroupChildBlockDto()
}
