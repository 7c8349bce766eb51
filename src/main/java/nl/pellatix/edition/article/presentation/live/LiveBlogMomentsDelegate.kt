/*
 * Declares the contract for live blog moments: it exposes the button state as a StateFlow and
 * receives article updates. It also loads newer or older moments, handing the resulting Article
 * back through a suspend callback.
 */
package nl.pellatix.edition.article.presentation.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.model.button.LiveBlogButtonState

internal interface LiveBlogMomentsDelegate {

    val liveBlogButtonState: StateFlow<LiveBlogButtonState>

    /**
     * The caller supplies the CoroutineScope, so any work launched here is bound to the caller's
     * lifetime.
     */
    fun onArticleUpdated(article: Article, scope: CoroutineScope)

    fun onLiveBlogNewMomentsClicked(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (Article) -> Unit,
    )

    fun onLiveBlogOldMomentsClick(
        article: Article?,
        liveBlogId: String?,
        momentDateTime: String?,
        scope: CoroutineScope,
        onArticleUpdated: suspend (Article) -> Unit,
    )
}
