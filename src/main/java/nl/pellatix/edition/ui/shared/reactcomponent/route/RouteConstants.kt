package nl.pellatix.edition.ui.shared.reactcomponent.route

/**
 * Written from its caller (SwitchBoardImpl): reads the article route's arguments from the route data
 * that the React Native screens send, by the field names of ArticleDetailRouteArguments.
 */
object RouteConstants {

    /** Without an `articleUrl` the arguments point at the error page (ArticleDetailRouteArguments.fromError). */
    fun articleDetailRouteArgumentsFromMap(args: Map<*, *>): ArticleDetailRouteArguments {
        val articleUrl = args["articleUrl"] as? String
            ?: return ArticleDetailRouteArguments.fromError("articleDetail route without articleUrl: $args")
        val trackingData = (args["trackingData"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value }
        return ArticleDetailRouteArguments(
            articleUrl = articleUrl,
            storagePathPrefix = args["storagePathPrefix"] as? String ?: "",
            localFile = args["localFile"] as? String,
            trackingData = trackingData ?: emptyMap(),
        )
    }
}
