package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.component.toolbar.ToolbarViewState

private class ToolbarStateCollector(
    private val onToolbarState: (ToolbarViewState) -> Unit,
) : FlowCollector<ToolbarViewState> {
    /**
     * Runs in the collecting coroutine, so a slow callback delays later toolbar states.
     */
    override suspend fun emit(value: ToolbarViewState) = onToolbarState(value)
}
