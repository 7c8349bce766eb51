/*
 * Contract for the settings screen's analytics: screen views and menu clicks.
 */
package nl.pellatix.edition.settings.tracking

interface SettingsTrackingDelegate {
    fun trackSettingsScreenView()
    fun trackMenuNavClickEvent()
    fun trackNewMenuClickEvent(menuItemTitle: String)
}
