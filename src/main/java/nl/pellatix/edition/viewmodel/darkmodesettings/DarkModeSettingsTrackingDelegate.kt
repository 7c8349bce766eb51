/*
 * Contract for reporting dark mode settings screen views and setting changes to analytics.
 */
package nl.pellatix.edition.viewmodel.darkmodesettings

interface DarkModeSettingsTrackingDelegate {
    fun trackScreenViewEvent(pageViewId: String)
    fun trackDarkModeSettingEvent(darkModeSetting: String)
}
