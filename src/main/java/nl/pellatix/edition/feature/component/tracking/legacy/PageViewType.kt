package nl.pellatix.edition.feature.component.tracking.legacy

/** The screens that keep a page-view id (PageViewIdMemoryStore holds one per type). */
enum class PageViewType {
    Article,
    Bookmark,
    ClassicPaperSettingsScreen,
    ClassicPaperView,
    DarkModeSettingsScreen,
    Edition,
    Feed,
    Privacy,
    PushSettingsScreen,
    Search,
    Sections,
}
