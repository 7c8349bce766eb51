package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState

private class TextToSpeechCoachmarkCollector(
    private val onTextToSpeechCoachmarkViewState: (CoachmarkViewState) -> Unit,
) : FlowCollector<CoachmarkViewState> {
    /**
     * Runs in the collecting coroutine, so a slow callback holds back later coachmark states.
     */
    override suspend fun emit(value: CoachmarkViewState) = onTextToSpeechCoachmarkViewState(value)
}
