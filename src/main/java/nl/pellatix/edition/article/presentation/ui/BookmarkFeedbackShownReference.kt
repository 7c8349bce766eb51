/*
 * Wraps the view model's bookmark-feedback-shown notification as a no-argument suspend function
 * value.
 */
package nl.pellatix.edition.article.presentation.ui

import nl.pellatix.edition.article.presentation.ArticleViewModel

private class BookmarkFeedbackShownReference(
    private val viewModel: ArticleViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.onBookmarkFeedbackShown()
}
