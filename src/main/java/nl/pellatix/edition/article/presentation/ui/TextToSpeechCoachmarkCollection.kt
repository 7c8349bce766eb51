/*
 * Packages collection of the view model's text-to-speech coachmark states as a suspend function of
 * a scope, passing each state to a callback.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState

private class TextToSpeechCoachmarkCollection(
    private val viewModel: ArticleViewModel,
    private val onTextToSpeechCoachmarkViewState: (CoachmarkViewState) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.textToSpeechCoachMarkState.collect(
        collector = FlowCollector { onTextToSpeechCoachmarkViewState(it) }
    )
}
