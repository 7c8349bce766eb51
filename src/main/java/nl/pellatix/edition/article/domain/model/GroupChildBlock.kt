/*
 * Domain form of a group's children: three kinds hold one content string each, and
 * UnknownGroupBlock holds none.
 */
package nl.pellatix.edition.article.domain.model

/**
 * A child of a [Block.GroupBlock].
 */
sealed class GroupChildBlock {
    data class ChapterHeaderInGroupBlock(val content: String) : GroupChildBlock()

    data class ParagraphInGroupBlock(val content: String) : GroupChildBlock()

    data class SubHeaderInGroupBlock(val content: String) : GroupChildBlock()

    data object UnknownGroupBlock : GroupChildBlock()
}
