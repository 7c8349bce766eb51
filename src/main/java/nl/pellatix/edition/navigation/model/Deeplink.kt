/*
 * Models every deeplink target the app can open as a sealed, parcelable set of variants, each
 * carrying the data its screen needs. Most companions hold the path lists, regexes or subdomains
 * that recognise that variant's links. Undefined keeps the raw Uri when nothing matches.
 */
package nl.pellatix.edition.navigation.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Being sealed lets a when over Deeplink be exhaustive, and Parcelable lets any variant travel in
 * a Bundle.
 */
sealed interface Deeplink : Parcelable {

    @Parcelize
    data object NetBinnen : Deeplink {
        val supportedNetBinnenPaths = listOf("/nieuws")
    }

    @Parcelize
    sealed class StaticDeeplink(val route: String) : Deeplink {
        @Parcelize
        data object Home : StaticDeeplink("home")
        @Parcelize
        data object PushSettings : StaticDeeplink("meldingen")
    }

    @Parcelize
    data class Edition(val navigationArgs: EditionNavigationArgs) : Deeplink {
        companion object {
            /**
             * The end anchor means "/editie/abc" captures "abc", while "/editie/id/123" never
             * matches here.
             */
            val editionWebRegex = Regex("/editie/([^/]+)$")
            val editionIdRegex = Regex("/editie/id/.*")
            /**
             * The id part is optional: "/krant/digitaal" matches with group 1 null, and
             * "/krant/digitaal/id/5" captures "id/5".
             */
            val newspaperDigitalRegex = Regex("/krant/digitaal(?:/(id/.*))?")
            val magazineDigitalRegex = Regex("/magazine/digitaal(?:/(id/.*))?")
            val editionMobileEditionRegex = Regex("/rest/mobile/v\\d/eom/content/.*")
        }
    }

    @Parcelize
    data class KijkVerder(val url: String) : Deeplink {
        companion object {
            /**
             * Captures the word characters after "~v", so ".../kijkverder/x~vab12" gives "ab12".
             */
            val kijkVerderUrlRegex = Regex(".*/kijkverder.*~v(\\w+)/?\\??.*")
        }
    }

    @Parcelize
    data class ArticleDetail(
        val articleId: String,
        val momentId: String?,
    ) : Deeplink {
        companion object {
            /**
             * Matches a segment starting with one of these prefixes followed by "-b", such as
             * "a-b" or "fs-b".
             */
            val articleUrlSingleSegmentPathSplitRegex = Regex("^(fs|ts|ls|es|a|cs)-b")
            val articleUrlMultiSegmentsPathSplitRegex = Regex("~b")
        }
    }

    @Parcelize
    data class Dossier(val dossierId: String, val dossierUrl: String) : Deeplink {
        companion object {
            val dossierUrlRegex = Regex(".*/dossier/.*")
        }
    }

    @Parcelize
    data class Login(val url: String) : Deeplink {
        companion object {
            /**
             * Login links are recognised by host subdomain, not by path.
             */
            val LOGIN_SUBDOMAINS = setOf("login", "login2")
        }
    }


    @Parcelize
    data class Author(val url: String) : Deeplink {
        companion object {
            val authorUrlRegex = Regex(".*/auteur/.*")
            val columnsUrlRegex = Regex(".*/columns/.*")
            val hanLipsUrlRegex = Regex(".*/han-lips.*")
            val authorCombinedRegex = listOf(authorUrlRegex, columnsUrlRegex, hanLipsUrlRegex)
        }
    }

    @Parcelize
    data class Undefined(val uri: Uri) : Deeplink

    @Parcelize
    data class EndOfYearReview(val url: String) : Deeplink {
        companion object {
            val endOfYearReviewRegex = Regex(".*/mijn20\\d{2}")
        }
    }

    @Parcelize
    data class PodcastSection(val sectionPath: String, val sectionTitle: String = "podcasts") : Deeplink {
        companion object
    }

    @Parcelize
    data class Search(val query: String?) : Deeplink {
        companion object {
            val supportedSearchPaths = listOf("/search", "/zoeken")
        }
    }

    @Parcelize
    data class Game(val gameOverlay: GameOverlay, val params: HashMap<String, String>) : Deeplink {
        companion object {
            val gameDeeplinkV1supportedSegments = listOf("puzzels", "games")
            /**
             * Because the + sits outside the group, "~g123" captures only "3".
             */
            val gameDeeplinkV1GameIdRegex = Regex(".*~g(\\d)+.*")
            val gameDeeplinkV1GenreIdRegex = Regex(".*~genre(\\d)+.*")

            /**
             * Every path matching this also matches the broader details regex below, so the two
             * must be told apart in this order.
             */
            val gameDeeplinkV2PublicationIdRegex = Regex(".*/spel/.*/speel/.*")
            val gameDeeplinkV2GameDetailsIdRegex = Regex(".*/spel/.*")

        }
    }
}
