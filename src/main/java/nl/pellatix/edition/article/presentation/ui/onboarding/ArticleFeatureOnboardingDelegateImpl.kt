/*
 * Turns toolbar state into a text-to-speech coachmark. init collects the toolbar state, maps each
 * emission to Hidden or Content, and publishes the result in textToSpeechCoachMarkState. The
 * coachmark shows only when the toolbar is Content with icon actions that include TextToSpeech and
 * the onboarding use case says to show it. Dismissing records the onboarding as shown and hides
 * it.
 */
package nl.pellatix.edition.article.presentation.ui.onboarding

import androidx.compose.ui.unit.dp
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import nl.pellatix.edition.component.toolbar.ToolbarDelegate
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.onboarding.domain.speech.SetTextToSpeechOnboardingShownUseCase
import nl.pellatix.edition.domain.data.onboarding.domain.speech.ShowTextToSpeechOnboardingUseCase
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewData
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState
import nl.pellatix.edition.viewdata.ResourceString

internal class ArticleFeatureOnboardingDelegateImpl @Inject constructor(
    private val toolbarDelegate: ToolbarDelegate,
    private val showTextToSpeechOnboarding: ShowTextToSpeechOnboardingUseCase,
    private val setTextToSpeechOnboardingShownUseCase: SetTextToSpeechOnboardingShownUseCase,
) : ArticleFeatureOnboardingDelegate {

    override val textToSpeechCoachMarkState: MutableStateFlow<CoachmarkViewState> =
        MutableStateFlow(CoachmarkViewState.Hidden)

    override suspend fun init() {
        // Does not return until the toolbar flow completes. Each emission re-evaluates the
        // coachmark and overwrites any value set earlier.
        toolbarDelegate.toolbarState.collect {
            textToSpeechCoachMarkState.value = it.toTextToSpeechCoachMarkViewState()
        }
    }

    override suspend fun onTextToSpeechCoachMarkDismissed() {
        // Records the onboarding as shown before hiding, because later toolbar emissions ask
        // showTextToSpeechOnboarding again and could otherwise overwrite Hidden.
        setTextToSpeechOnboardingShownUseCase()
        textToSpeechCoachMarkState.value = CoachmarkViewState.Hidden
    }

    private suspend fun ToolbarViewState.toTextToSpeechCoachMarkViewState() = when {
        // Availability is checked first, so the onboarding use case runs only when the toolbar
        // offers text-to-speech.
        !isTextToSpeechAvailable() -> CoachmarkViewState.Hidden
        showTextToSpeechOnboarding() -> {
            CoachmarkViewState.Content(
                textToSpeechCoachmarkViewData,
            )
        }
        else -> CoachmarkViewState.Hidden
    }

    private fun ToolbarViewState.isTextToSpeechAvailable(): Boolean {
        return when {
            // Any non-Content toolbar state counts as unavailable. Only an Icons action list that
            // contains TextToSpeech yields true, and any other actions type yields false.
            this !is ToolbarViewState.Content -> false
            viewData.actions is ToolbarViewData.Actions.Icons ->
                viewData.actions.actions
                    .contains(ToolbarViewData.ToolbarAction.TextToSpeech)
            else -> false
        }
    }

    companion object {
        private val textToSpeechCoachmarkViewData = CoachmarkViewData(
            prefix = ResourceString(R.string.Coachmark_description_initialText),
            message = ResourceString(R.string.Article_coachmark_textToSpeech_description),
            coachmarkWidth = 288.dp,
            dismissIconContentDescription = ResourceString(R.string.Coachmark_close_icon_contentDescription),
            onCoachmarkDismissedFeedback = ResourceString(R.string.Coachmark_close_icon_onDismissedDescription),
        )
    }
}
