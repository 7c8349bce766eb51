/*
 * Turns an incoming link Uri into a Deeplink model, using one inner extractor per kind of
 * destination. The extractors are inner so they can read the brand passed to the outer class,
 * which only the podcast extractor uses. They share no mutable state, and each fromUri reads only
 * its Uri argument. When a link cannot be parsed they return Deeplink.Undefined wrapping the
 * original Uri instead of throwing. Some extractors ignore the Uri and return a fixed destination,
 * some pass the whole Uri string on, and the rest match the path against regexes held on the
 * Deeplink types and take ids from fixed path segments.
 */
package nl.pellatix.edition.component.navigation

import android.net.Uri
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.network.queryParams
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.GameOverlay

class DeeplinkUrlExtractor(val brand: DpgBrand) {

    inner class PushDeeplinkExtractor : Extractor {
        /**
         * The Uri is ignored, so any link routed to this extractor yields the same push settings
         * destination.
         */
        fun fromUri(uri: Uri): Deeplink.StaticDeeplink.PushSettings =
            Deeplink.StaticDeeplink.PushSettings
    }

    inner class PodcastDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink.PodcastSection =
            Deeplink.PodcastSection(
                sectionPath = when (brand) {
                    DpgBrand.DeMorgen -> "DM_PODCASTS"
                    DpgBrand.Parool -> "PARGO_PODCASTS"
                    DpgBrand.Trouw -> "f622245d-1d51-466a-8f0c-d6356c520787"
                    DpgBrand.Humo -> "HU_PODCASTS"
                    DpgBrand.Volkskrant -> "VKGO_PODCASTS"
                },
            )
    }

    inner class HomeDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink.StaticDeeplink.Home =
            Deeplink.StaticDeeplink.Home
    }

    inner class LoginDeeplinkExtractor : Extractor {
        /**
         * The complete Uri string is passed on unparsed, so nothing in the link is validated here.
         */
        fun fromUri(uri: Uri): Deeplink =
            Deeplink.Login(uri.toString())
    }

    inner class NetBinnenDeeplinkExtractor : Extractor {
        /**
         * Like the push and home extractors, this returns a fixed object whatever the Uri
         * contains.
         */
        fun fromUri(uri: Uri): Deeplink.NetBinnen =
            Deeplink.NetBinnen
    }

    inner class GameDeeplinkExtractor : Extractor {
        /**
         * V2 is tested before V1. A path that matches a V2 regex but has too few segments makes
         * extractGameV2Deeplink return null, and the trailing elvis turns that null into
         * Undefined.
         */
        fun fromUri(uri: Uri): Deeplink =
            when {
                isGameTeaserV2Url(uri) -> extractGameV2Deeplink(uri)
                isGameTeaserV1Url(uri) -> extractGameV1Deeplink(uri)
                else -> Deeplink.Undefined(uri)
            } ?: Deeplink.Undefined(uri)

        /**
         * This requires a non-empty path whose first segment is in the supported V1 list and whose
         * full path matches either the game id regex or the genre id regex.
         */
        fun isGameTeaserV1Url(uri: Uri): Boolean {
            val pathSegments = uri.pathSegments?.takeIf {
                it.isNotEmpty()
            } ?: return false

            val uriPath = uri.path

            return Deeplink.Game.gameDeeplinkV1supportedSegments.contains(pathSegments[0]) && uriPath != null && (
                Deeplink.Game.gameDeeplinkV1GameIdRegex.matches(uriPath) ||
                    Deeplink.Game.gameDeeplinkV1GenreIdRegex.matches(uriPath)
                )
        }

        fun isGameTeaserV2Url(uri: Uri): Boolean {
            val uriPath = uri.path

            return uriPath != null && (
                Deeplink.Game.gameDeeplinkV2PublicationIdRegex.matches(uriPath) ||
                    Deeplink.Game.gameDeeplinkV2GameDetailsIdRegex.matches(uriPath)
                )
        }

        fun extractGameV1Deeplink(uri: Uri): Deeplink =
            uri.lastPathSegment?.let { lastPathSegment ->
                getIdFromSlug(lastPathSegment)?.let { id ->
                    Deeplink.Game(
                        gameOverlay = id,
                        params = HashMap(uri.queryParams),
                    )
                }
            } ?: Deeplink.Undefined(uri)

        /**
         * The slug is split on "~" and the last piece is read. "genre" is tested before "g"
         * because "genre" also starts with "g". For example, "puzzle~g123" gives
         * LegacyGame("123"), "x~genre7" gives LegacyGenre("7"), and "abc" gives null.
         */
        fun getIdFromSlug(slug: String): GameOverlay? {
            val lastUrlPathSegment = slug.split("~").lastOrNull() ?: return null
            return when {
                lastUrlPathSegment.startsWith("genre") -> GameOverlay.LegacyGenre(lastUrlPathSegment.removePrefix("genre"))
                lastUrlPathSegment.startsWith("g") -> GameOverlay.LegacyGame(lastUrlPathSegment.removePrefix("g"))
                else -> null
            }
        }

        fun extractGameV2Deeplink(uri: Uri): Deeplink? {
            val uriPath = uri.path ?: return null
            val pathSegments = uri.pathSegments
            // Both V2 forms need path segment index 3, and a shorter path returns null.
            val publicationIdOrGenreSlug = pathSegments.getOrNull(3) ?: return null

            val isGameDetailsDeepLink = Deeplink.Game.gameDeeplinkV2GameDetailsIdRegex.matches(uriPath)
            // Both regexes are evaluated, but the publication form is checked first, so a path
            // matching both is treated as a publication link.
            val isPublicationDeepLink = Deeplink.Game.gameDeeplinkV2PublicationIdRegex.matches(uriPath)
            val gameId = when {
                isPublicationDeepLink -> {
                    // The publication form also needs segment index 6, and without it the whole
                    // result is null, not a partial GameOverlay.
                    val genreSlug = pathSegments.getOrNull(6) ?: return null
                    GameOverlay.GamePublication(
                        gameId = publicationIdOrGenreSlug,
                        publicationId = genreSlug,
                    )
                }

                isGameDetailsDeepLink -> GameOverlay.GameDetails(publicationIdOrGenreSlug)
                else -> null
            }
            return gameId?.let { id ->
                Deeplink.Game(
                    gameOverlay = id,
                    params = HashMap(uri.queryParams),
                )
            }
        }
    }

    inner class ArticleDetailDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink {
            val articleId = extractArticleId(uri)
            return if (articleId != null) {
                Deeplink.ArticleDetail(
                    articleId = articleId,
                    momentId = uri.queryParams["moment_id"],
                )
            } else {
                Deeplink.Undefined(uri)
            }
        }

        /**
         * With zero segments the result is null. One segment uses the single-segment regex, and
         * two or more use only the last segment with the multi-segment regex.
         */
        fun extractArticleId(articleUri: Uri): String? {
            val pathSegments = articleUri.pathSegments
            return if (pathSegments.size == 1) {
                articleDetailExtractLinkFromSingleSegmentPath(pathSegments[0])
            } else if (pathSegments.size >= 2) {
                // articles links always end with the last path segment
                articleDetailExtractLinkFromMultiSegmentsPath(pathSegments[pathSegments.size - 1])
            } else {
                null
            }
        }

        /**
         * Limit 0 puts no cap on the number of pieces. Only a split into exactly two pieces is
         * accepted and its second piece returned, so a segment with no separator match, or with
         * more than one, gives null.
         */
        fun articleDetailExtractLinkFromSingleSegmentPath(urlSegment: String): String? =
            Deeplink.ArticleDetail.articleUrlSingleSegmentPathSplitRegex.split(urlSegment, limit = 0)
                .takeIf { it.size == 2 }?.get(1)

        fun articleDetailExtractLinkFromMultiSegmentsPath(urlSegment: String): String? =
            Deeplink.ArticleDetail.articleUrlMultiSegmentsPathSplitRegex.split(urlSegment, limit = 0)
                .takeIf { it.size == 2 }?.get(1)
    }

    inner class EndOfYearReviewDeeplinkExtractor : Extractor {
        /**
         * The full link string is kept unparsed, as in the author and login extractors.
         */
        fun fromUri(uri: Uri): Deeplink.EndOfYearReview =
            Deeplink.EndOfYearReview(uri.toString())
    }
    inner class DossierDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink {
            val id = extractDossierId(uri)
            return if (id != null) {
                Deeplink.Dossier(dossierId = id, dossierUrl = uri.toString())
            } else {
                Deeplink.Undefined(uri)
            }
        }

        /**
         * The path is parsed again as a Uri and its last segment stripped of "-storystream". For
         * example, ".../dossier/abc-storystream" gives "abc". A segment that is exactly
         * "-storystream" leaves an empty string, which becomes null and so Undefined.
         */
        fun extractDossierId(dossierUri: Uri): String? {
            val path = Uri.parse(dossierUri.path)
            return path.lastPathSegment?.removeSuffix("-storystream")?.takeIf { it.isNotEmpty() }
        }
    }

    inner class EditionDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink =
            uri.path?.let { getMatchingEditionDeeplink(it, uri) }
                ?: Deeplink.Undefined(uri)

        /**
         * The branches are tested in order and the first match wins, so a path that fits several
         * regexes takes the earliest one. Each branch reads the id from a fixed segment index with
         * getOrNull, so a short path gives a null id rather than an exception.
         */
        fun getMatchingEditionDeeplink(uriPath: String, uri: Uri): Deeplink =
            when {
                Deeplink.Edition.editionIdRegex.matches(uriPath) -> {
                    val editionId = uri.pathSegments.getOrNull(2)
                    Deeplink.Edition(
                        navigationArgs = EditionNavigationArgs(
                            id = editionId,
                        ),
                    )
                }

                Deeplink.Edition.editionMobileEditionRegex.matches(uriPath) -> {
                    val editionId = uri.pathSegments.getOrNull(5)
                    Deeplink.Edition(
                        navigationArgs = EditionNavigationArgs(
                            id = editionId,
                        ),
                    )
                }

                // Unlike the other branches this uses containsMatchIn, so the digital regexes need
                // only match part of the path. The edition then opens with the digital toggle
                // selected.
                Deeplink.Edition.magazineDigitalRegex.containsMatchIn(uriPath) || Deeplink.Edition.newspaperDigitalRegex.containsMatchIn(uriPath) -> {
                    val editionId = uri.pathSegments.getOrNull(3)
                    Deeplink.Edition(
                        navigationArgs = EditionNavigationArgs(
                            id = editionId,
                            initialToggleState = EditionInitialToggleState.Digital,
                        ),
                    )
                }

                // A web edition path carries no id here, so the edition is opened with id null.
                Deeplink.Edition.editionWebRegex.matches(uriPath) -> {
                    Deeplink.Edition(
                        navigationArgs = EditionNavigationArgs(
                            id = null,
                        ),
                    )
                }

                else -> Deeplink.Undefined(uri)
            }
    }

    inner class AuthorDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink.Author =
            Deeplink.Author(uri.toString())
    }

    inner class KijkVerderDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink.KijkVerder =
            Deeplink.KijkVerder(uri.toString())
    }

    inner class SearchDeeplinkExtractor : Extractor {
        /**
         * The query text has "+" turned into spaces, and when no "query" parameter is present the
         * search term is null.
         */
        fun fromUri(uri: Uri): Deeplink.Search =
            Deeplink.Search(uri.queryParams["query"]?.replace("+", " "))
    }

    companion object {
    }

    interface Extractor
}
