/*
 * Builds the article page's toolbar view state and handles taps on its action icons. updateToolbar
 * turns a ToolbarState into a ToolbarViewState on a state flow. onToolbarInteraction sends each
 * tap to a handler that tracks it, calls the bookmark delegate, or emits a one-shot share or
 * text-to-speech event. The bookmark handlers rebuild the toolbar afterwards, so the icon can
 * switch between Bookmark and Unbookmark. Font scale visibility lives in its own flow, which the
 * font scale action toggles and onFontScaleDismissed resets to Hidden.
 */
package nl.pellatix.edition.component.toolbar

import com.q42.tolbaaken.logError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.component.toolbar.extension.isSharable
import nl.pellatix.edition.component.toolbar.extension.toShareEvent
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.feature.component.bookmark.BookmarkDelegate
import nl.pellatix.edition.foundation.coroutines.MutableSingleEventFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.ui.components.widget.fontscale.FontScaleViewState

class ArticleToolbarDelegateImpl(
    private val configProvider: ConfigProvider,
    private val articleToolbarTracker: ArticleToolbarTracker,
    private val bookmarkDelegate: BookmarkDelegate,
) : ToolbarDelegate {

    /**
     * Starts as Hidden, so collectors see no toolbar until updateToolbar or setToolbarState emits
     * a value.
     */
    private val _toolbarState: MutableStateFlow<ToolbarViewState> =
        MutableStateFlow(ToolbarViewState.Hidden)
    override val toolbarState: StateFlow<ToolbarViewState> = _toolbarState.asStateFlow()
    override val toolbarShareEvent: MutableSingleEventFlow<ShareEvent.ViewData> =
        mutableSingleEventFlow()
    override val textToSpeechEvent: MutableSingleEventFlow<TextToSpeechViewData.Enabled> =
        mutableSingleEventFlow()

    private val _fontScaleState: MutableStateFlow<FontScaleViewState> =
        MutableStateFlow(FontScaleViewState.Hidden)
    /**
     * This is the same mutable flow object as _fontScaleState, exposed under its mutable type, and
     * onFontScaleClick reads its current value to decide the toggle.
     */
    override val fontScaleViewState: MutableStateFlow<FontScaleViewState> = _fontScaleState

    /**
     * Passed straight through from the bookmark delegate; onBookmarkFeedbackShown forwards back to
     * the same delegate.
     */
    override val bookmarkFeedback = bookmarkDelegate.bookmarkFeedback

    override suspend fun updateToolbar(state: ToolbarState) {
        when (state) {
            is ToolbarState.ArticleToolbar -> _toolbarState.emit(
                createToolbarArticleContent(
                    state
                )
            )

            is ToolbarState.DefaultToolbar -> {
                _toolbarState.emit(createDefaultToolbar())
            }

            ToolbarState.NoToolbar -> _toolbarState.emit(ToolbarViewState.Hidden)
        }
    }

    /**
     * Actions are added in a fixed order (font scale, text to speech, bookmark, share), and each
     * one only when its condition holds. For example, with the font size selector off, text to
     * speech None, the article bookmarkable and not yet bookmarked, and sharable, the result is
     * Icons([Bookmark, Share]).
     */
    private fun createToolbarArticleContent(toolbar: ToolbarState.ArticleToolbar): ToolbarViewState.Content {

        val actions = mutableListOf<ToolbarAction>()

        addFontScaleAction(actions)
        addTextToSpeech(actions, toolbar)

        if (toolbar.canBeBookmarked) {
            addBookmarkAction(actions, toolbar.articleId)
        }
        addShareAction(actions, toolbar)
        return ToolbarViewState.Content(
            ToolbarViewData(
                navigation = ToolbarViewData.ToolbarNavigation.Back,
                content = ToolbarViewData.Content.None,
                actions = if (actions.isNotEmpty()) ToolbarViewData.Actions.Icons(actions) else ToolbarViewData.Actions.None
            )
        )
    }

    /**
     * Used for ToolbarState.DefaultToolbar: a back button with no content and no actions, whatever
     * the state carries.
     */
    private fun createDefaultToolbar(): ToolbarViewState.Content {

        return ToolbarViewState.Content(
            ToolbarViewData(
                navigation = ToolbarViewData.ToolbarNavigation.Back,
                content = ToolbarViewData.Content.None,
                actions = ToolbarViewData.Actions.None
            )
        )
    }

    override suspend fun onToolbarInteraction(
        action: ToolbarAction,
        toolbarState: ToolbarState.ArticleToolbar?
    ) {
        // No action is handled without article data; the call only logs and returns.
        if (toolbarState == null) {
            logError { "IllegalState: actions should never be clickable when there's no article data" }
            return
        }
        when (action) {
            ToolbarAction.Bookmark -> onBookmarkClicked(toolbarState)
            ToolbarAction.Unbookmark -> onUnbookmarkClicked(toolbarState)
            ToolbarAction.Share -> onShareClicked(toolbarState)
            is ToolbarAction.Overview, ToolbarAction.Profile.ProfileUser, ToolbarAction.Profile.ProfileGuest -> logError { "Profile action isn't supported on article page" }
            ToolbarAction.FontScale -> onFontScaleClick()
            ToolbarAction.TextToSpeech -> onTextToSpeechClick(toolbarState)
        }
    }

    override suspend fun setToolbarState(state: ToolbarViewState) {
        _toolbarState.emit(state)
    }

    override suspend fun onBookmarkFeedbackShown() {
        bookmarkDelegate.onBookmarkFeedbackShown()
    }

    override suspend fun onFontScaleDismissed() {
        // tryEmit on a MutableStateFlow does not suspend and replaces the current value.
        _fontScaleState.tryEmit(FontScaleViewState.Hidden)
    }

    private suspend fun onBookmarkClicked(
        state: ToolbarState.ArticleToolbar,
    ) {
        // The tap is tracked before the delegate call. Then updateToolbar rebuilds the actions,
        // and addBookmarkAction asks the delegate again, so the icon changes only if the delegate
        // reports the new bookmark status by then.
        articleToolbarTracker.trackBookmarkEvent(true, state)
        bookmarkDelegate.bookmarkContent(state.articleId)
        updateToolbar(state)
    }

    private suspend fun onUnbookmarkClicked(
        state: ToolbarState.ArticleToolbar,
    ) {
        articleToolbarTracker.trackBookmarkEvent(false, state)
        bookmarkDelegate.unBookmarkContent(state.articleId)
        updateToolbar(state)
    }

    private fun onShareClicked(
        state: ToolbarState.ArticleToolbar,
    ) {
        // toShareEvent can produce Unavailable, and only a ViewData result is emitted and tracked.
        val shareEvent = state.toShareEvent()
        when (shareEvent) {
            is ShareEvent.ViewData -> {
                toolbarShareEvent.tryEmit(shareEvent)
                articleToolbarTracker.trackArticleShareClickEvent(shareEvent, state)
            }

            ShareEvent.Unavailable -> logError {
                "Share clicked while share not available, shouldn't be possible $state"
            }
        }
    }

    private fun onTextToSpeechClick(state: ToolbarState.ArticleToolbar) {
        // Emits the Enabled data carried by the toolbar state itself, so the listener gets the
        // same text-to-speech data that made the icon appear.
        when (state.textToSpeech) {
            is TextToSpeechViewData.Enabled -> {
                textToSpeechEvent.tryEmit(state.textToSpeech)
            }

            TextToSpeechViewData.None -> {
                logError { "Text to speech click while it is not enabled." }
            }
        }
    }

    private fun onFontScaleClick() {
        // Flips between the two states: Hidden becomes Visible and Visible becomes Hidden, so
        // repeated taps open and close the font scale widget.
        val viewState = when (fontScaleViewState.value) {
            FontScaleViewState.Hidden -> FontScaleViewState.Visible
            FontScaleViewState.Visible -> FontScaleViewState.Hidden
        }
        _fontScaleState.tryEmit(viewState)
    }

    private fun addBookmarkAction(list: MutableList<ToolbarAction>, articleId: String) {
        // A bookmarked article shows Unbookmark, so a tap removes the bookmark; otherwise it shows
        // Bookmark.
        list.add(
            if (bookmarkDelegate.isBookmarkedForLoggedInUser(articleId)) ToolbarAction.Unbookmark
            else ToolbarAction.Bookmark
        )
    }

    private fun addShareAction(list: MutableList<ToolbarAction>, state: ToolbarState.ArticleToolbar) {
        // Share is left out when isSharable is false, which keeps the Unavailable branch in
        // onShareClicked unreachable from this toolbar's own icons.
        if (state.isSharable()) {
            list.add(ToolbarAction.Share)
        }
    }

    private fun addTextToSpeech(list: MutableList<ToolbarAction>, state: ToolbarState.ArticleToolbar) {
        when(state.textToSpeech){
            is TextToSpeechViewData.Enabled -> {
                list.add(ToolbarAction.TextToSpeech)
            }
            TextToSpeechViewData.None -> {}
        }
    }

    private fun addFontScaleAction(list: MutableList<ToolbarAction>){
        // The font scale icon depends only on the remote config flag, not on anything in the
        // article state.
        if (configProvider.isFontSizeSelector.enabled){
            list.add(ToolbarAction.FontScale)
        }
    }
}
