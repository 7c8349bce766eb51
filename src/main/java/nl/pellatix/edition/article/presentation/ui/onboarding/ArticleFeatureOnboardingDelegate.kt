package nl.pellatix.edition.article.presentation.ui.onboarding

import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState

/**
 * Hooks for onboarding flows, so onboarding can be triggered during certain parts of the article flow.
 */
interface ArticleFeatureOnboardingDelegate {
    /**
     * As a StateFlow it always holds a current value, so collectors receive one immediately.
     */
    val textToSpeechCoachMarkState: StateFlow<CoachmarkViewState>

    suspend fun init()

    suspend fun onTextToSpeechCoachMarkDismissed()
}
