/*
 * Models the article screen as loading, shown content, content blocked by pay walls, or an error,
 * for an exhaustive when.
 */
package nl.pellatix.edition.article.model

import nl.pellatix.edition.temptation.domain.model.PayWall

import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class ArticleViewState {

    data object Loading : ArticleViewState()

    data class Content(
        val article: ArticleViewData,
        val payWalls: List<PayWall>,
        val scrollBehavior: ArticleScrollBehavior
    ) : ArticleViewState()

    /**
     * Unlike Content, it carries pay walls but no article.
     */
    data class BlockedContent(
        val payWalls: List<PayWall>
    ) : ArticleViewState()

    data class Error(val error: ErrorViewData) : ArticleViewState()
}
