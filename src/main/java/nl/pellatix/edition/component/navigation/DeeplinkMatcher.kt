/*
 * Decides which kind of deeplink a Uri is, with one inner matcher class per kind, each exposing
 * matchesUri. Matchers compare the uri's host with the brand's home host from ApiHostResolver and
 * test the path or the full uri string against routes and regexes kept on the Deeplink types. For
 * articles and games they instead run the extractor and check the type of the result. Some answers
 * also depend on dpgBrand. Matchers keep no state of their own, so a fresh one can be created for
 * each call.
 */
package nl.pellatix.edition.component.navigation

import android.net.Uri
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.navigation.extensions.matchesAny
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.network.httpnetwork.ApiHostResolver

class DeeplinkMatcher(
    val apiHostResolver: ApiHostResolver,
    val dpgBrand: DpgBrand,
    val deeplinkUrlExtractor: DeeplinkUrlExtractor,
) {

    /**
     * Marker only: it declares no members, so matchesUri cannot be called through this type.
     */
    sealed interface Matcher

    inner class HomeDeeplinkMatcher : Matcher {

        private val deeplink = Deeplink.StaticDeeplink.Home

        /**
         * Match the route of a deeplink.
         * Also matches an empty path or "/" on the home host, or on a uri without a host.
         */
        fun matchesUri(uri: Uri): Boolean = with(uri) {
            val host = host
            val matchesDomain: Boolean = (host == null) || host.contains(apiHostResolver.homeBase().host, ignoreCase = false)

            // For example, a hostless uri with an empty path, or "/" on the home host, returns
            // true even though it does not end in the home route.
            return matchesDomain && (
                path?.endsWith(deeplink.route) == true ||
                    path?.length == 0 ||
                    path == "/"
                )
        }
    }

    inner class LoginDeeplinkMatcher : Matcher {

        /**
         * Examples of matching paths:
         * - `/login` or `/login/...` on any subdomain of the home host
         * - `/authorize` or `/authorize/...` on a login subdomain
         */
        fun matchesUri(uri: Uri): Boolean = with(uri) {
            // The home host is the brand's www. host; its sub-domains (login., account.) are those of the domain.
            val baseSubdomain = apiHostResolver.homeBase().host.lowercase().removePrefix("www.")

            // A uri without a host can never be a login deeplink.
            val uriHost = host?.lowercase() ?: return false
            if (uriHost.endsWith(baseSubdomain).not()) return false

            val hostParts = uriHost.split('.')
            val subdomain = if (hostParts.firstOrNull() == "www") {
                hostParts.drop(1)
            } else {
                hostParts
            }.firstOrNull()

            // The encoded path keeps percent-escapes, so "/login" is compared in its raw form.
            val encodedPath = encodedPath ?: return false

            // isLoginPath alone accepts /login on any host that ends with the base domain,
            // including the bare domain itself.
            return isValidLoginSubdomainUrl(subdomain, encodedPath) ||
                isValidAccountSubdomainUrl(subdomain, encodedPath) ||
                isLoginPath(encodedPath)
        }

        /**
         * The host parameter here is the single subdomain label, not the full host.
         */
        fun isValidLoginSubdomainUrl(host: String?, path: String): Boolean =
            host in Deeplink.Login.LOGIN_SUBDOMAINS && (path == "/authorize" || path.startsWith("/authorize/"))

        fun isValidAccountSubdomainUrl(host: String?, path: String): Boolean =
            host == "account" && isLoginPath(path)

        fun isLoginPath(path: String): Boolean =
            path == "/login" || path.startsWith("/login/")
    }

    inner class ArticleDetailDeeplinkMatcher : Matcher {
        /**
         * @param uri request to match a deeplink for
         * @return true if a matching deeplink exists
         */
        fun matchesUri(uri: Uri): Boolean =
            deeplinkUrlExtractor.ArticleDetailDeeplinkExtractor().fromUri(uri) is Deeplink.ArticleDetail
    }

    inner class AuthorDeeplinkMatcher : Matcher {

        fun matchesUri(uri: Uri): Boolean {
            val host = uri.host
            // Unlike Home, a null host is rejected here.
            val matchesDomain = (host?.contains(apiHostResolver.homeBase().host, ignoreCase = false)) == true

            return if (matchesDomain) {
                // The whole uri string, including scheme and query, is tested, not just the path.
                uri.toString().matchesAny(Deeplink.Author.authorCombinedRegex)
            } else {
                false
            }
        }
    }

    inner class DossierDeeplinkMatcher : Matcher {

        /**
         * Find a dossier by its url.
         * @param uri request to match a deeplink for
         * @return true if a matching deeplink exists
         */
        fun matchesUri(uri: Uri): Boolean {
            val host = uri.host
            val matchesDomain = (host?.contains(apiHostResolver.homeBase().host, ignoreCase = false)) == true

            // A path ending in "-storystream" matches on any host. The dossier regex only counts
            // on the home host.
            return if (
                (uri.path?.endsWith("-storystream") == true) || (matchesDomain && Deeplink.Dossier.dossierUrlRegex.matches(uri.toString()))
            ) {
                true
            } else {
                false
            }
        }
    }

    inner class KijkVerderDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            // KijkVerder deeplinks exist only for the Volkskrant brand; for every other brand this
            // returns false.
            val isVolkskrant = dpgBrand == DpgBrand.Volkskrant

            // The fallback accepts "kijkverder" anywhere in the path, on any host.
            return isVolkskrant && (Deeplink.KijkVerder.kijkVerderUrlRegex.matches(uri.toString()) || (uri.path?.contains("kijkverder") == true))
        }
    }

    inner class EndOfYearReviewDeeplinkMatcher : Matcher {
        /**
         * There is no host check; the regex alone decides, applied to the full uri string.
         */
        fun matchesUri(uri: Uri): Boolean = Deeplink.EndOfYearReview.endOfYearReviewRegex.matches(uri.toString())
    }

    inner class GameDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean = deeplinkUrlExtractor.GameDeeplinkExtractor().fromUri(uri) is Deeplink.Game
    }

    inner class PodcastSectionDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean = with(uri) {
            // Both the bare and the trailing-slash forms are accepted.
            return path?.endsWith("/podcasts") == true ||
                path?.endsWith("/podcasts/") == true
        }
    }

    inner class EditionDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean = with(uri) {
            // A null path yields false. The web, id and mobile regexes must match the whole path,
            // while the digital-edition regexes only need to occur somewhere in it. Humo uses the
            // magazine pattern and every other brand uses the newspaper pattern.
            return path?.let { path ->
                Deeplink.Edition.editionWebRegex.matches(path) ||
                    Deeplink.Edition.editionIdRegex.matches(path) ||
                    Deeplink.Edition.editionMobileEditionRegex.matches(path) ||
                    (dpgBrand == DpgBrand.Humo && Deeplink.Edition.magazineDigitalRegex.containsMatchIn(path)) ||
                    (dpgBrand != DpgBrand.Humo && Deeplink.Edition.newspaperDigitalRegex.containsMatchIn(path))
            } == true
        }
    }

    inner class PushDeeplinkMatcher : Matcher {

        private val deeplink = Deeplink.StaticDeeplink.PushSettings
        /**
         * The path only has to end with the PushSettings route; the host is ignored.
         */
        fun matchesUri(uri: Uri): Boolean = uri.path?.endsWith(deeplink.route) == true
    }

    inner class SearchDeeplinkMatcher : Matcher {
        /**
         * The path must exactly equal one of the supported search paths, with no prefix or suffix
         * matching.
         */
        fun matchesUri(uri: Uri): Boolean =
            uri.path?.let { path ->
                Deeplink.Search.supportedSearchPaths.contains(path)
            } == true
    }

    inner class NetBinnenDeeplinkMatcher : Matcher {
        /**
         * The path is looked up exactly as given, again with no host check.
         */
        fun matchesUri(uri: Uri): Boolean = Deeplink.NetBinnen.supportedNetBinnenPaths.contains(uri.path)
    }
}
