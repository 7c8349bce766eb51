/*
 * Packages collection of the view model's toolbar view states as a suspend function of a coroutine
 * scope, passing each state on through ToolbarStateCollector.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.CoroutineScope
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.component.toolbar.ToolbarViewState

private class ToolbarStateCollection(
    private val viewModel: ArticleViewModel,
    private val onToolbarState: (ToolbarViewState) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.toolbarState.collect(
        collector = ToolbarStateCollector(onToolbarState)
    )
}
