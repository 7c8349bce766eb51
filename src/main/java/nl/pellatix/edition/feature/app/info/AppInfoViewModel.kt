/*
 * Holds the app info screen state. It starts in Loading, and the coroutine launched from init
 * replaces that state once, with the mapped result, after the use case returns.
 */
package nl.pellatix.edition.feature.app.info

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.domain.data.app.info.usecase.GetPublicAppInfoDataUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.viewdata.ResourceString

@HiltViewModel
class AppInfoViewModel @Inject constructor(
    private val getPublicAppInfoDataUseCase: GetPublicAppInfoDataUseCase,
    private val appVersionScreenStateMapper: AppVersionScreenStateMapper
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI reads the read-only view declared below.
     */
    private val _appInfoScreenState: MutableStateFlow<AppInfoScreenState> =
        MutableStateFlow(AppInfoScreenState.Loading(ResourceString(R.string.AppInfo_Title)))
    val appInfoScreenState: StateFlow<AppInfoScreenState> = _appInfoScreenState.asStateFlow()

init {
    launch {
        val states = getPublicAppInfoDataUseCase()
        // The mapper always builds Success, so this assignment is the last state change.
        _appInfoScreenState.value = appVersionScreenStateMapper(states)
    }
}

}
