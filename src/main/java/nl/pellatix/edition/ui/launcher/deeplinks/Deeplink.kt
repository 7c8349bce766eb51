/*
 * Turns an incoming URI into one of a fixed set of launch destinations and packs each
 * destination's data into a Bundle for the screen it opens. Deeplink.fromUri runs the pattern
 * checks in a set order, and the first check that passes builds the result; a URI that matches
 * nothing, or matches but yields no id, becomes Invalid. Each destination also exposes a matcher
 * whose key is compared with an intent action string, so the same types serve both URI-based and
 * action-based launches. For the destinations that carry data, arguments is rebuilt as a new
 * Bundle on every read.
 */
package nl.pellatix.edition.ui.launcher.deeplinks

import android.content.Context
import android.net.Uri
import android.os.Bundle

import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver

sealed interface Deeplink {

    val arguments: Bundle?
    val matcher: DeeplinkMatcher

    interface DeeplinkMatcher {
        val key: String

        /**
         * Exact, case-sensitive string equality with key; a prefix or a differently cased action
         * does not match.
         */
        infix fun matchesAction(intentAction: String) = intentAction == key
    }

    companion object {
        /**
         * Order matters because the static checks only test a path suffix: "/news/athome" ends in
         * "home" and is taken as Home before the dossier, edition, article or game checks run.
         */
        fun fromUri(uri: Uri): Deeplink {
            return when {
                StaticDeeplink.Home.matchesUri(uri) -> StaticDeeplink.Home
                StaticDeeplink.Push.matchesUri(uri) -> StaticDeeplink.Push
                StaticDeeplink.Login.matchesUri(uri) -> StaticDeeplink.Login
                Dossier.matchesUri(uri) -> Dossier.fromUri(uri)
                Edition.matchesUri(uri) -> Edition.fromUri(uri)
                ArticleDetail.matchesUri(uri) -> ArticleDetail.fromUri(uri)
                Game.matchesUri(uri) -> Game.fromUri(uri)
                else -> Invalid
            }
        }
    }

    /**
     * The private constructor keeps the subclasses to the three objects below; each object is its
     * own matcher, so key and matcher live on one instance.
     */
    sealed class StaticDeeplink private constructor(private val route: String) : Deeplink, DeeplinkMatcher {
        override val arguments: Bundle? = null

        object Home : StaticDeeplink("home") {
            override val key: String = "be.pellatix.android.news.mobilevk.open_home"
            override val matcher: Home = this
        }

        object Push : StaticDeeplink("meldingen") {
            override val key: String = "be.pellatix.android.news.mobilevk.open_push"
            override val matcher: Push = this
        }

        object Login : StaticDeeplink("login") {
            override val key: String = "be.pellatix.android.news.mobilevk.open_login"
            override val matcher: Login = this
        }

        /**
         * A raw suffix test, not a whole-segment test, so both "/x/meldingen" and "/abc-meldingen"
         * match Push; a null path gives false.
         */
        fun matchesUri(uri: Uri) = uri.path?.endsWith(route) ?: false
    }

    data class Dossier(
        private val dossierId: String,
    ) : Deeplink {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("dossier_id", dossierId)
            }

        companion object : DeeplinkMatcher {
            override val key: String = "be.pellatix.android.news.mobilevk.open_dossier"

            fun fromUri(uri: Uri): Deeplink = extractDossierId(uri)?.let { Dossier(it) } ?: Invalid

            /**
             * Reparses the path to take its last segment and strips the suffix, so
             * "/dossiers/brexit-storystream" gives "brexit"; a bare "-storystream" segment leaves
             * "", which takeIf turns into null, and fromUri then returns Invalid.
             */
            private fun extractDossierId(deeplink: Uri) = deeplink
                .let { Uri.parse(it.path).lastPathSegment?.removeSuffix("-storystream") }
                ?.takeIf { it.isNotEmpty() }

            fun matchesUri(uri: Uri) = uri.path?.endsWith("-storystream") ?: false
        }

        override val matcher: Companion = Companion
    }

    data class Edition(val editionId: String?, private val editionArchiveItem: EditionArchiveItem?) : Deeplink {

        override val arguments: Bundle
            get() = Bundle().apply {
                // When an archive item is present, only "edition_archive" is written;
                // "edition_id", possibly null, is written only when the item is null, which is
                // always the case for editions built by fromUri.
                editionArchiveItem?.let { putParcelable("edition_archive", it) }
                    ?: putString("edition_id", editionId)
            }

        companion object : DeeplinkMatcher {
            @Suppress("RegExpRedundantEscape")
            private val editionIdRegex = Regex("/editie/id/.*")

            @Suppress("RegExpRedundantEscape")
            private val editionMobileEditionRegex = Regex("/rest/mobile/v\\d/eom/content/.*")
            override val key: String = "be.pellatix.android.news.mobilevk.open_edition"

            fun fromUri(uri: Uri): Deeplink {
                // The elvis only catches a null path, because getMatchingEditionDeeplink already
                // returns Invalid itself when neither regex matches.
                return uri.path?.let { deeplink ->
                    getMatchingEditionDeeplink(deeplink, uri)
                } ?: Invalid
            }

            private fun getMatchingEditionDeeplink(deeplinkPath: String, uri: Uri): Deeplink? {
                return if (editionIdRegex.matches(deeplinkPath)) {
                    Edition(editionId = uri.pathSegments.getOrNull(index = 2), null)
                } else if (editionMobileEditionRegex.matches(deeplinkPath)) {
                    Edition(editionId = uri.pathSegments.getOrNull(5), null)
                } else {
                    Invalid
                }
            }

            fun matchesUri(uri: Uri): Boolean = uri.path?.let {
                editionIdRegex.matches(it) || editionMobileEditionRegex.matches(it)
            } ?: false
        }

        override val matcher: Companion = Companion
    }

    data class ArticleDetail(private val articleId: String) : Deeplink {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("article_id", articleId)
            }

        /**
         * Appends articleId as one more path segment to the base URL the resolver returns, so the
         * result depends on the host configured for this context.
         */
        fun extractArticleUrl(context: Context) =
            ApiHostResolver.instance(context).liveFeedBaseHostName()
                .newBuilder()
                .addPathSegment(articleId)
                .build()
                .toString()

        companion object : DeeplinkMatcher {
            override val key: String = "be.pellatix.android.news.mobilevk.open_article"

            // Both matchesUri and fromUri run the same extraction, so any URI that matches here
            // yields an ArticleDetail rather than Invalid.
            fun matchesUri(uri: Uri): Boolean = extractArticleId(uri) != null

            fun fromUri(uri: Uri): Deeplink = extractArticleId(uri)?.let { ArticleDetail(it) } ?: Invalid

            // A single segment carries the id after a "<type>-b" prefix; longer paths carry it after "~b" in the last segment.
            private fun extractArticleId(deeplink: Uri) = deeplink.let { uri ->
                when {
                    uri.pathSegments.size == 1 -> extractLinkFromFirstPath(uri.pathSegments[0])
                    uri.pathSegments.size >= 2 -> extractLinkFromPath(uri.pathSegments.last())
                    else -> null
                }
            }

            // The anchored prefix splits "a-b123" into ["", "123"], giving "123"; without the
            // prefix there is one piece and the result is null, while a segment that is only the
            // prefix gives an empty id.
            private fun extractLinkFromFirstPath(firstPathSegment: String) = firstPathSegment
                .split("^(fs|ts|ls|es|a|cs)-b".toRegex())
                .takeIf { it.size == 2 }
                ?.get(1)

            // "news~b789" splits into ["news","789"], giving "789"; none or more than one "~b"
            // gives null.
            private fun extractLinkFromPath(firstPathSegment: String) = firstPathSegment
                .split("~b")
                .takeIf { it.size == 2 }
                ?.get(1)
        }

        override val matcher: ArticleDetail.Companion = Companion
    }

    data class Game(val gameId: MCDPGGameOverlayId, val params: HashMap<String, String>) : Deeplink {
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("game_id", gameId)
                putSerializable("game_params", params)
            }

        companion object : DeeplinkMatcher {
            private val supportedSegments = listOf("puzzels", "games")

            @Suppress("RegExpRedundantEscape")
            private val gameIdRegex = Regex(".*~g(\\d)+.*")

            @Suppress("RegExpRedundantEscape")
            private val genreIdRegex = Regex(".*~genre(\\d)+.*")

            override val key: String = "be.pellatix.android.news.mobilevk.open_game"

            fun matchesUri(uri: Uri): Boolean = isGameTeaserUrl(uri)

            /**
             * Only the last segment is used: "crossword~g42" gives the piece "g42" and Game("42").
             * Genre is tested before "g" because "genre" also starts with "g".
             */
            fun fromUri(uri: Uri): Deeplink = uri.lastPathSegment?.let { slug ->
                getIdFromSlug(slug)?.let {
                    Game(it, HashMap(getQueryParams(uri)))
                }
            } ?: Invalid

            private fun getIdFromSlug(slug: String) = slug.split("~").lastOrNull()?.let {
                when {
                    it.startsWith("genre") -> MCDPGGameOverlayId.Genre(it.removePrefix("genre"))
                    it.startsWith("g") -> MCDPGGameOverlayId.Game(it.removePrefix("g"))
                    else -> null
                }
            }

            /**
             * Names whose value is null are dropped, and a repeated name keeps only the first
             * value getQueryParameter returns.
             */
            private fun getQueryParams(uri: Uri) = uri
                .queryParameterNames.associateWith { it ->
                    uri.getQueryParameter(it)
                }.mapNotNull { entry ->
                    entry.value?.let { entry.key to it }
                }.toMap()

            private fun isGameTeaserUrl(uri: Uri): Boolean {
                // The first segment must equal "puzzels" or "games" exactly, and the path must
                // also carry a game or genre id.
                return uri.pathSegments.isNotEmpty() && uri.pathSegments[0] in supportedSegments &&
                    uri.path?.let {
                        gameIdRegex.matches(it) || genreIdRegex.matches(it)
                    } ?: false
            }
        }

        override val matcher: DeeplinkMatcher = Companion
    }

    /**
     * Invalid carries no arguments and its matcher throws, so callers must rule out Invalid before
     * reading matcher.
     */
    object Invalid : Deeplink {
        override val arguments: Bundle? = null
        override val matcher: DeeplinkMatcher
            get() = throw IllegalStateException("Do not call matcher on an invalid deeplink")
    }
}
