/*
 * Converts an incoming Uri into a Deeplink model, and a Deeplink into a navigation Destination.
 * toDeeplink asks the matchers in a fixed priority order, and the extractor paired with the first
 * match builds the model. toDestination then maps each model kind to a Destination, or to null for
 * kinds the app does not navigate to. Only the Login mapping reads state at call time, through the
 * logged-in use case.
 */
package nl.pellatix.edition.component.navigation

import android.net.Uri
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router.Destination
import nl.pellatix.edition.navigation.Router.Destination.Article
import nl.pellatix.edition.navigation.Router.Destination.Url
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.Deeplink.ArticleDetail
import nl.pellatix.edition.navigation.model.Deeplink.Author
import nl.pellatix.edition.navigation.model.Deeplink.Dossier
import nl.pellatix.edition.navigation.model.Deeplink.Edition
import nl.pellatix.edition.navigation.model.Deeplink.EndOfYearReview
import nl.pellatix.edition.navigation.model.Deeplink.KijkVerder
import nl.pellatix.edition.navigation.model.Deeplink.PodcastSection
import nl.pellatix.edition.navigation.model.Deeplink.Undefined
import nl.pellatix.edition.navigation.model.toArticleDestination

class DeeplinkDestinationConverterImpl(
    private val deeplinkMatcher: DeeplinkMatcher,
    private val deeplinkUrlExtractor: DeeplinkUrlExtractor,
    private val isLoggedInUseCase: IsLoggedInUseCase,
) : DeeplinkDestinationConverter {

    /*
    Each matcher is tried in order; the first one that matches decides which extractor builds the deeplink.
    Uris that match none of them become an Undefined deeplink.
    */
    override fun toDeeplink(uri: Uri): Deeplink = when {
        // The first true branch wins, so order matters. Home is checked first and accepts an empty
        // or "/" path on the home host or on a hostless uri, so such uris never reach the later
        // matchers. Moving a matcher up can take uris away from the ones below it.
        deeplinkMatcher.HomeDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.HomeDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.LoginDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.LoginDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.PushDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.PushDeeplinkExtractor().fromUri(uri)
        // Any path ending in "/podcasts" is claimed here before the Edition and ArticleDetail
        // matchers get a chance to see it.
        deeplinkMatcher.PodcastSectionDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.PodcastDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.KijkVerderDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.KijkVerderDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.EndOfYearReviewDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.EndOfYearReviewDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.DossierDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.DossierDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.AuthorDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.AuthorDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.EditionDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.EditionDeeplinkExtractor().fromUri(uri)
        // This matcher itself runs the article extractor and checks the result type, so a matching
        // uri is parsed twice: once to test it and once here to build the deeplink.
        deeplinkMatcher.ArticleDetailDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.ArticleDetailDeeplinkExtractor().fromUri(uri)
        // Game works like ArticleDetail: the extractor runs once inside the matcher and again
        // here.
        deeplinkMatcher.GameDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.GameDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.NetBinnenDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.NetBinnenDeeplinkExtractor().fromUri(uri)
        deeplinkMatcher.SearchDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.SearchDeeplinkExtractor().fromUri(uri)
        else -> {
            // The original uri is kept so that toDestination can still open it in a browser.
            Undefined(uri)
        }
    }

    /**
     * This when has no else branch, so it is exhaustive over the sealed Deeplink hierarchy. Adding
     * a Deeplink subtype fails compilation until it is mapped here. A null result means the
     * deeplink has no in-app destination.
     */
    override fun toDestination(deeplink: Deeplink): Destination? = when (deeplink) {
        is ArticleDetail -> Article(deeplink.toArticleDestination())
        is Author -> Url(deeplink.url)
        is Dossier -> Destination.Dossier(deeplink.dossierUrl)
        is Deeplink.Game -> Destination.Game(deeplink.gameOverlay, deeplink.params)
        is KijkVerder -> Url(deeplink.url)
        is Deeplink.StaticDeeplink.Home -> Destination.Home
        is Deeplink.Login -> Destination.Login(
            onboardingFlow = false,
            isLoggedIn = isLoggedInUseCase(),
            loginMedium = LoginMedium.OTHER,
        )
        is EndOfYearReview -> Url(deeplink.url)
        is Undefined -> Destination.Browser(deeplink.uri.toString())

        // Unsupported deeplinks
        Deeplink.NetBinnen,
        is Edition,
        is PodcastSection,
        Deeplink.StaticDeeplink.PushSettings,
        is Deeplink.Search,
        -> null
    }
}
