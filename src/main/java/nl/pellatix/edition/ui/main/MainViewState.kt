/*
 * Main screen UI states: LaunchState's outcomes plus Loading, with a Restart carrying no
 * parameters.
 */
package nl.pellatix.edition.ui.main

sealed class MainViewState {
    data object Loading : MainViewState()
    data class GooglePlayServicesError(val resultCode: Int) : MainViewState()
    data object Onboarding : MainViewState()
    data object Home : MainViewState()
    data object Restart : MainViewState()
}
