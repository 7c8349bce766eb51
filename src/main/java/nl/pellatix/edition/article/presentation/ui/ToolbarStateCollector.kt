/*
 * Hands each toolbar view state the view model emits, unchanged, to a callback. The extension
 * function collects the flow through this pass-through collector.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.component.toolbar.ToolbarViewState

internal class ToolbarStateCollector(
    private val onToolbarState: (ToolbarViewState) -> Unit,
) : FlowCollector<ToolbarViewState> {
    override suspend fun emit(value: ToolbarViewState) = onToolbarState(value)
}

/**
 * The page's toolbar states go to the pager's toolbar.
 */
internal suspend fun ArticleViewModel.collectToolbarState(onToolbarState: (ToolbarViewState) -> Unit) {
    // Returns only when the flow completes or the calling coroutine is cancelled.
    toolbarState.collect(ToolbarStateCollector(onToolbarState))
}
