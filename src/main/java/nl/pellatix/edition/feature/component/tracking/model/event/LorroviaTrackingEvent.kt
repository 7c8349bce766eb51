package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * A screen visit told to the Lorrovia feedback SDK, which may show a feedback form for it; [value]
 * is the event name sent.
 */
sealed class LorroviaTrackingEvent(val value: String) : TrackingEvent {
    data object Home : LorroviaTrackingEvent("home")
    data object Article : LorroviaTrackingEvent("article")
    data object Search : LorroviaTrackingEvent("search")
    data object SectionsMenu : LorroviaTrackingEvent("sections_menu")
    data object SectionsPage : LorroviaTrackingEvent("sections_page")
    data object DigitalPaper : LorroviaTrackingEvent("digital_paper")
    data object ClassicPaper : LorroviaTrackingEvent("classic_paper")
    data object Settings : LorroviaTrackingEvent("settings")
}
