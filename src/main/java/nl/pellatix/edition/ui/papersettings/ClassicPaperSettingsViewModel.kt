/*
 * Backs the classic paper settings screen by reading the mobile network download consent and the
 * storage limit through use cases, mapping them into view data and publishing the result as a
 * state flow. A consent change is written at once and followed by a reload. The storage limit is
 * held in a pending field until a save. Saving writes the new limit and cleans storage, but only
 * when the pending value differs from the stored one.
 */
package nl.pellatix.edition.ui.papersettings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.cnv.preferences.IsMobileNetworkDownloadConsentEnabledUseCase
import nl.pellatix.domain.cnv.preferences.SetMobileNetworkDownloadConsentUseCase
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.CleanClassicPaperStorageUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperStorageLimitUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.SetClassicPaperStorageLimitUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.ui.papersettings.tracking.ClassicPaperSettingsTrackingDelegate

/**
 * Screen tracking calls such as trackScreenView are forwarded to the injected delegate through
 * interface delegation.
 */
@HiltViewModel
class ClassicPaperSettingsViewModel @Inject constructor(
    private val classicPaperSettingsTrackingDelegate: ClassicPaperSettingsTrackingDelegate,
    private val classicPaperSettingsViewDataMapper: ClassicPaperSettingsViewDataMapper,
    private val cleanClassicPaperStorageUseCase: CleanClassicPaperStorageUseCase,
    private val getClassicPaperStorageLimitUseCase: GetClassicPaperStorageLimitUseCase,
    private val isMobileNetworkDownloadConsentEnabledUseCase: IsMobileNetworkDownloadConsentEnabledUseCase,
    private val setClassicPaperStorageLimitUseCase: SetClassicPaperStorageLimitUseCase,
    private val setMobileNetworkDownloadConsentUseCase: SetMobileNetworkDownloadConsentUseCase,
) : ViewModel(), ClassicPaperSettingsTrackingDelegate by classicPaperSettingsTrackingDelegate {

    /**
     * Starts as Idle and becomes Content once the first load finishes.
     */
    private val _state = MutableStateFlow<ClassicPaperSettingsState>(ClassicPaperSettingsState.Idle)
    val state: StateFlow<ClassicPaperSettingsState> = _state.asStateFlow()

    // Pending storage limit; only persisted when onSaveStorageLimit is called
    private var _storageLimit: Int = -1

    init {
        loadSettings()
    }

    fun loadSettings(): Job = launch {
        val isMobileNetworkDownloadConsentEnabled = isMobileNetworkDownloadConsentEnabledUseCase()
        // Replaces the pending limit with the stored one, so each reload drops a value set through
        // setStorageLimit but not yet saved.
        _storageLimit = getClassicPaperStorageLimitUseCase().toInt()
        _state.value = ClassicPaperSettingsState.Content(
            classicPaperSettingsViewDataMapper(
                _storageLimit, isMobileNetworkDownloadConsentEnabled
            )
        )
    }

    fun onScreenView(pageViewId: String) {
        trackScreenView(pageViewId)
    }

    fun onLargeFileDownloadToggleChanged(checked: Boolean): Job = launch {
        val consent = MobileNetworkDownloadConsent.getConsent(checked)
        setMobileNetworkDownloadConsentUseCase(consent)
        // Reloading makes the published state reflect the stored consent rather than the toggle
        // argument.
        loadSettings()
    }

    fun setStorageLimit(limit: Int): Job = launch {
        _storageLimit = limit
    }

    fun onSaveStorageLimit(): Job = launch {
        // Example: with stored 5 and pending 5 this returns with nothing written, while pending 3
        // saves 3 and then cleans storage.
        if (_storageLimit == getClassicPaperStorageLimitUseCase().toInt()) return@launch

        setClassicPaperStorageLimitUseCase(_storageLimit)
        cleanClassicPaperStorageUseCase()
    }
}
