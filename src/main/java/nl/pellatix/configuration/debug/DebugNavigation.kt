package nl.pellatix.configuration.debug

import nl.pellatix.edition.navigation.model.ArticleDestination

/**
 * Where the debug screen asks DebugActivity to go.
 */
sealed class DebugNavigation {
    data class Article(val id: ArticleDestination) : DebugNavigation()
    data class Deeplink(val url: String) : DebugNavigation()
}
