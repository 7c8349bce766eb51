package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.ArticleViewData

// Index 0 refers to the header; body blocks start at index 1.
fun ArticleViewData.getBlockIdAtIndex(index: Int): String? {
    // A negative index throws. Past the last body block, the last block's id is returned, or the
    // header's id if the body is empty. With 3 body blocks, index 1 gives body[0] and index 5
    // gives body[2].
    require(index >= 0)

    return when {
        index == 0 -> header.blockId

        index >= 1 && index < body.size -> body[index - 1].blockId

        else -> {
            val lastBlockBlockId = body.lastOrNull()?.blockId
            lastBlockBlockId ?: header.blockId
        }
    }
}
