/*
 * Declares the closed set of navigation requests an article screen can raise: data classes carry
 * the payload the destination needs, and data objects mark requests that need none. Because the
 * class is sealed, a when over these events must cover every case.
 */
package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.ShareEvent

sealed class ArticleNavigateEvent {
    internal data class BookmarkOnboarding(
        val contentId: String,
        val source: ArticleSource,
    ) : ArticleNavigateEvent()

    /**
     * Only the ViewData case of ShareEvent fits here, so an unavailable share has to be handled
     * before this event is built.
     */
    internal data class Share(
        val shareEvent: ShareEvent.ViewData,
    ) : ArticleNavigateEvent()

    internal data class OpenArticle(
        val articleDestination: ArticleDestination,
    ) : ArticleNavigateEvent()

    internal data object CloseBookmarkOnboarding : ArticleNavigateEvent()

    internal data object Close : ArticleNavigateEvent()

    internal data object Login : ArticleNavigateEvent()

    internal data object OpenNotificationSettings : ArticleNavigateEvent()

    internal data class OpenLink(val link: String) : ArticleNavigateEvent()

    internal data object UpdateApp : ArticleNavigateEvent()
}
