package nl.pellatix.edition.ui.shared.reactcomponent.route

/**
 * The native destinations the React Native screens ask for by their `_id`. Written from its callers
 * (RoutingModule, SwitchBoard, SwitchBoardImpl).
 */
enum class Route {
    articleDetail,
    liveFeed,
    photoCarousel,
    webView;

    companion object {
        /** The route of this `_id`; null for an unknown one. */
        fun parseRoute(route: String): Route? = values().firstOrNull { it.name == route }
    }
}
