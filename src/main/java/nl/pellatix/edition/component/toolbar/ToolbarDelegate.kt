package nl.pellatix.edition.component.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

/**
 * The StateFlow members always hold a current value for new collectors. The plain Flow members
 * carry events with no current value.
 */
interface ToolbarDelegate {
    val fontScaleViewState: StateFlow<ToolbarFontScalingViewState>
    val bookmarkFeedback: Flow<ToolbarEvent.BookmarkFeedback>
    val textToSpeechEvent: Flow<ToolbarEvent.TextToSpeech>
    val toolbarShareEvent: Flow<ToolbarEvent.Share>
    val toolbarState: StateFlow<ToolbarState>

    /**
     * Takes domain state, while setToolbarState takes the already mapped view state.
     */
    suspend fun updateToolbar(toolbar: ToolbarState)
    suspend fun setToolbarState(state: ToolbarViewState)
    suspend fun onBookmarkFeedbackShown()
    suspend fun onToolbarInteraction(
        action: ToolbarViewData.ToolbarAction,
        article: ToolbarState.ArticleToolbar
    )
    suspend fun onFontScaleDismissed()
}
