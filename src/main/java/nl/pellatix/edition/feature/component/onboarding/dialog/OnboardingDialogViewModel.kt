/*
 * Drives the onboarding dialog for a given source through one observable state. A fetch emits
 * Loading, then either Empty or Shown with mapped view data, depending on whether any items are
 * pending. Dismissal marks every item for that source as shown and then emits Hidden. Each item
 * the UI displays is reported to a use case and tracked as a screen view.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.GetPendingOnboardingItemsUseCase
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.OnOnboardingDialogItemShownUseCase
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.SetAllOnboardingItemsAsShownUseCase
import nl.pellatix.edition.feature.component.onboarding.dialog.converter.OnboardingDialogViewDataMapper
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.feature.component.onboarding.dialog.tracking.OnboardingDialogTrackingDelegate
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class OnboardingDialogViewModel @Inject constructor(
    private val brand: DpgBrand,
    private val getPendingOnboardingItemsUseCase: GetPendingOnboardingItemsUseCase,
    private val setAllOnboardingItemsAsShownUseCase: SetAllOnboardingItemsAsShownUseCase,
    private val onOnboardingDialogItemShownUseCase: OnOnboardingDialogItemShownUseCase,
    private val onboardingDialogViewDataMapper: OnboardingDialogViewDataMapper,
    private val onboardingDialogTrackingDelegate: OnboardingDialogTrackingDelegate,
) : ViewModel() {

    /**
     * Only this class emits into the backing flow. It starts at Idle so collectors have a value
     * before any fetch.
     */
    private val _onboardingDialogState =
        MutableStateFlow<OnboardingDialogViewState>(OnboardingDialogViewState.Idle)
    val onboardingDialogState: StateFlow<OnboardingDialogViewState> =
        _onboardingDialogState.asStateFlow()

    fun fetchEditionOnboardingScreen(source: OnboardingDialogSource) {
        launch {
            // Loading is emitted before the use case runs, so the UI can show progress while it
            // waits.
            _onboardingDialogState.emit(OnboardingDialogViewState.Loading)
            val features = getPendingOnboardingItemsUseCase(source)
            // An empty list becomes Empty rather than Shown, so the mapper never receives an empty
            // list and no dialog opens with zero items.
            val viewData = if (features.isEmpty()) {
                OnboardingDialogViewState.Empty
            } else {
                OnboardingDialogViewState.Shown(onboardingDialogViewDataMapper(features))
            }
            _onboardingDialogState.emit(viewData)
        }
    }

    /**
     * Every item for the source is marked as shown, not only the ones displayed. Hidden follows
     * only after that call returns.
     */
    fun onDialogDismissed(source: OnboardingDialogSource) {
        launch {
            setAllOnboardingItemsAsShownUseCase(source)
            _onboardingDialogState.emit(OnboardingDialogViewState.Hidden)
        }
    }

    /**
     * Runs directly on the caller's thread without launch. Both calls receive the domain item
     * wrapped by the view data, not the view data itself.
     */
    fun onOnboardingItemShown(
        source: OnboardingDialogSource,
        itemViewData: OnboardingDialogItemViewData,
    ) {
        onOnboardingDialogItemShownUseCase(source, itemViewData.onboardingDialogItem)
        onboardingDialogTrackingDelegate.trackScreenView(source, itemViewData.onboardingDialogItem)
    }
}
