/*
 * Models the settings screen as loading, failed with error view data, or loaded with its list of
 * sections.
 */
package nl.pellatix.edition.settings.model

import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class SettingsViewState {
    data object Loading : SettingsViewState()
    data class Error(val error: ErrorViewData) : SettingsViewState()
    data class Success(val sections: List<SettingsSectionViewData>) : SettingsViewState()
}
