/*
 * Models the settings screen as either idle or holding prepared view data.
 */
package nl.pellatix.edition.ui.papersettings

sealed class ClassicPaperSettingsState {

    data class Content(val viewData: ClassicPaperSettingsViewData) : ClassicPaperSettingsState()
    object Idle : ClassicPaperSettingsState()
}
