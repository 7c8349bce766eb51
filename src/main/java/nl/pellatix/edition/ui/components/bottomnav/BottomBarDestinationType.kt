/*
 * Lists the kinds of destination a bottom bar item can open.
 */
package nl.pellatix.edition.ui.components.bottomnav

enum class BottomBarDestinationType {
    Today,
    Popular,
    Edition,
    JustIn,
    TvGuide,
    Search,
    Sections,
    WebView
}
