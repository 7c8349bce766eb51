package nl.pellatix.edition.article.presentation.live

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block.LiveBlogBlock
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType

internal fun Article.withUpdatedLiveBlog(
    updateLiveBlogBlock: LiveBlogBlock,
    liveBlogId: String,
    momentsType: LoadLiveBlogMomentType,
): Article {
    val olderUpdate = momentsType == LoadLiveBlogMomentType.Older
    return copy(
        body = this.body.map { block ->
            if (block is LiveBlogBlock && block.id == liveBlogId) {
                block.copy(
                    // When older moments were loaded, take the update's hasMoreMoments, otherwise keep the current value.
                    hasMoreMoments = if (olderUpdate) {
                        updateLiveBlogBlock.hasMoreMoments
                    } else {
                        block.hasMoreMoments
                    },
                    moments = if (olderUpdate) {
                        // Older moments are appended after the current ones. Here the loaded
                        // older moments get isUpdated set, while the existing ones keep their own
                        // flag.
                        block.moments + updateLiveBlogBlock.moments.map { it.copy(isUpdated = true) }
                    } else {
                        // Newer moments are prepended and flagged isUpdated. Lists are
                        // concatenated as is, so a moment present in both appears twice.
                        updateLiveBlogBlock.moments.map { it.copy(isUpdated = true) } + block.moments
                    },
                )
            } else {
                block
            }
        },
    )
}
