/*
 * Passes the view model's text-to-speech coachmark states unchanged to a callback, one call per
 * emitted state, in the order they are emitted.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState

/**
 * This class is private to this file, so other files must build their own collector for this flow.
 */
private class TextToSpeechCoachmarkCollector(
    private val onTextToSpeechCoachmarkViewState: (CoachmarkViewState) -> Unit,
) : FlowCollector<CoachmarkViewState> {
    override suspend fun emit(value: CoachmarkViewState) = onTextToSpeechCoachmarkViewState(value)
}

/**
 * The page's text-to-speech coachmark states go to the pager's toolbar.
 */
internal suspend fun ArticleViewModel.collectTextToSpeechCoachmarkState(onTextToSpeechCoachmarkViewState: (CoachmarkViewState) -> Unit) {
    textToSpeechCoachMarkState.collect(TextToSpeechCoachmarkCollector(onTextToSpeechCoachmarkViewState))
}
