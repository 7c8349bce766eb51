/*
 * Holds the chosen night mode and applies changes to it. The stored preference is read once when
 * the ViewModel is created and exposed as a StateFlow. `savePreference` applies the mode app-wide,
 * persists it and republishes it. Analytics calls are forwarded to the injected tracking delegate
 * through interface delegation.
 */
package nl.pellatix.edition.viewmodel.darkmodesettings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase
import nl.pellatix.edition.domain.darkmodesettings.SaveDarkModePreferenceUseCase

@HiltViewModel
class DarkModeSettingsViewModel @Inject constructor(
    private val saveDarkModePreferenceUseCase: SaveDarkModePreferenceUseCase,
    getDarkModePreferenceUseCase: GetDarkModePreferenceUseCase,
    private val darkModeSettingsTrackingDelegate: DarkModeSettingsTrackingDelegate,
) : ViewModel(), DarkModeSettingsTrackingDelegate by darkModeSettingsTrackingDelegate {

    /**
     * Seeded synchronously from storage, so observers get the saved mode as the very first value.
     */
    private val _darkModePreference: MutableStateFlow<Int> =
        MutableStateFlow(getDarkModePreferenceUseCase.execute())
    val darkModePreference: StateFlow<Int> = _darkModePreference.asStateFlow()

    /**
     * The mode is applied to the app before it is persisted and emitted. Observers therefore only
     * see values that are already in effect.
     */
    fun savePreference(newPreference: Int) {
        AppCompatDelegate.setDefaultNightMode(newPreference)
        saveDarkModePreferenceUseCase.execute(newPreference)
        _darkModePreference.value = newPreference
    }

    /**
     * Resolves to the delegated `trackScreenViewEvent`, because this class forwards
     * DarkModeSettingsTrackingDelegate to the injected instance.
     */
    fun onScreenView(pageViewId: String) {
        trackScreenViewEvent(pageViewId)
    }
}
