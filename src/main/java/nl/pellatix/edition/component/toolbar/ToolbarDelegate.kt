/*
 * Contract for the state holder behind the toolbar. It exposes toolbar state and font-scale state
 * as StateFlows, which always hold a current value. One-off outcomes, namely bookmark feedback,
 * text-to-speech and share requests, are exposed as plain Flows. Callers push changes through the
 * suspend functions.
 */
package nl.pellatix.edition.component.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.ui.components.widget.fontscale.FontScaleViewState

interface ToolbarDelegate {
    val fontScaleViewState: StateFlow<FontScaleViewState>
    val bookmarkFeedback: Flow<BookmarkFeedbackViewState>
    val textToSpeechEvent: Flow<TextToSpeechViewData.Enabled>
    val toolbarShareEvent: Flow<ShareEvent.ViewData>
    val toolbarState: StateFlow<ToolbarViewState>

    suspend fun updateToolbar(state: ToolbarState)
    suspend fun setToolbarState(state: ToolbarViewState)
    suspend fun onBookmarkFeedbackShown()
    /**
     * The article context is nullable, so an action can arrive without a current article.
     */
    suspend fun onToolbarInteraction(
        action: ToolbarViewData.ToolbarAction,
        toolbarState: ToolbarState.ArticleToolbar?
    )
    suspend fun onFontScaleDismissed()
}
