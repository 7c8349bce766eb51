/*
 * Enumerates component kinds; each constant carries a reactName string identical to its own name.
 */
package nl.pellatix.edition.ui.tabletedition.widget

enum class ReactComponents(val reactName: String) {
    TeaserGrid("TeaserGrid"),
    ArticleDetail("ArticleDetail"),
    SearchResults("SearchResults"),
    TopBarTeaser("TopBarTeaser"),
    LiveViewer("LiveViewer"),
    GoalList("GoalList"),
    LiveMenuSearch("LiveMenuSearch")
}
