/*
 * A debug settings screen model that reads and overwrites stored onboarding, coachmark, review and
 * counter flags. Most values come from UserPreferencesDataSource or DebugStorageInteractor as
 * flows, so their writes reach the screen through those flows. The in-app review flag and the
 * legacy edition flag are Compose states read once at construction. Each setter launches a
 * coroutine and updates its state only after the write returns.
 */
package nl.pellatix.edition.debug.settings

import android.content.SharedPreferences
import nl.pellatix.edition.injection.SharedPreferencesModule
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.ClearClassicPaperLocalDataUseCase
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.ClearAllShownOnboardingItemsUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.review.domain.SetInAppReviewShownUseCase
import nl.pellatix.edition.review.domain.ShouldRequestInAppReviewUseCase

@HiltViewModel
class DebugStorageViewModel @Inject constructor(
    private val debugStorageInteractor: DebugStorageInteractor,
    private val userPreferencesDataSource: UserPreferencesDataSource,
    private val setInAppReviewShownUseCase: SetInAppReviewShownUseCase,
    private val clearClassicPaperLocalDataUseCase: ClearClassicPaperLocalDataUseCase,
    private val clearOnboardingDialogItemsUseCase: ClearAllShownOnboardingItemsUseCase,
    shouldRequestInAppReviewUseCase: ShouldRequestInAppReviewUseCase,
    @SharedPreferencesModule.DefaultSharedPreferences private val prefs: SharedPreferences,
) : ViewModel() {
    /**
     * A null or false stored value shows as false; the lambda never returns null, so every
     * emission passes through.
     */
    val bookmarkingOnboarded = userPreferencesDataSource.getBoolean("bookmarkOnboardingWasHandled")
        .mapNotNull { it == true }

    /**
     * A missing counter shows as 0.
     */
    val articlePageVisitCounter = userPreferencesDataSource.getInt("articlePageVisitCounter")
        .mapNotNull { it ?: 0 }

    /**
     * A null value from the interactor shows as false.
     */
    val editionToggleCoachmarkHidden = debugStorageInteractor.getEditionToggleCoachmarkHidden()
        .map { it == true }

    val textToSpeechOnboarded =
        userPreferencesDataSource.getBoolean("text_to_speech_onboarding")
        .mapNotNull { it == true }

    val authorSubscriptionOnboarded = userPreferencesDataSource.getBoolean("author_subscription_coachmark_key")
        .mapNotNull { it == true }

    /**
     * Inverted: the review counts as shown when the use case says it should not be requested, e.g.
     * false from the use case gives true here.
     */
    val inAppReviewShown = mutableStateOf(!shouldRequestInAppReviewUseCase())
    /**
     * Missing key defaults to false.
     */
    val isEditionLegacyOnboarded = mutableStateOf(prefs.getBoolean("key_onboarding_edition", false))

    fun setTextToSpeechOnboarded(onboarded: Boolean) {
        launch {
            userPreferencesDataSource.setBoolean("text_to_speech_onboarding", onboarded)
        }
    }

    fun setBookmarkingOnboarded(onboarded: Boolean) {
        launch {
            userPreferencesDataSource.setBoolean("bookmarkOnboardingWasHandled", onboarded)
        }
    }

    /**
     * Stores the given value as is, so passing 0 resets the counter.
     */
    fun resetContentPageVisitCounter(counter: Int) {
        launch {
            userPreferencesDataSource.setInt("articlePageVisitCounter", counter)
        }
    }

    fun setAuthorSubscriptionOnboarded(onboarded: Boolean) {
        launch {
            userPreferencesDataSource.setBoolean("author_subscription_coachmark_key", onboarded)
        }
    }

    fun setEditionLegacyOnboarded(onboarded: Boolean) {
        launch {
            // The edit block applies the change in the background rather than committing it
            // synchronously.
            prefs.edit {
                putBoolean("key_onboarding_edition", onboarded)
            }
            // Prefs are not observed, so without this the screen keeps the value read at
            // construction.
            isEditionLegacyOnboarded.value = onboarded
        }
    }

    fun clearEditionOnboardingDialogItems() {
        launch {
            // Clears shown items only for the Edition source.
            clearOnboardingDialogItemsUseCase(OnboardingDialogSource.Edition)
        }
    }

    fun editionToggleCoachmarkShown(value: Boolean) {
        launch {
            debugStorageInteractor.setCoachmarkHandledState(value)
        }
    }

    fun setInAppReviewShown(value: Boolean) {
        launch {
            setInAppReviewShownUseCase(value)
            // Set only after the use case returns, so a thrown error leaves the old state.
            inAppReviewShown.value = value
        }
    }

    fun clearClassicPaperLocalData() {
        launch {
            clearClassicPaperLocalDataUseCase()
        }
    }
}
