package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * The screens the Lorrovia feedback SDK is told about; [event] is the event name sent to it (its
 * forms are targeted on these names).
 */
sealed class LorroviaTrackingEvent(val event: String) : TrackingEvent {
    data object Home : LorroviaTrackingEvent("home")
    data object Article : LorroviaTrackingEvent("article")
    data object Search : LorroviaTrackingEvent("search")
    data object Settings : LorroviaTrackingEvent("settings")
    data object SectionsMenu : LorroviaTrackingEvent("sections_menu")
    data object SectionsPage : LorroviaTrackingEvent("sections_page")
    data object ClassicPaper : LorroviaTrackingEvent("classic_paper")
    data object DigitalPaper : LorroviaTrackingEvent("digital_paper")
}
