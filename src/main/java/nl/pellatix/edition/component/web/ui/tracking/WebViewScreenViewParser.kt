/*
 * Turns a web view URL into screen-view tracking data. If the URL cannot be parsed, it logs an
 * error and returns null. The invoke operator parses the URL with OkHttp and uses its encoded path
 * as the screen name. It then scans the raw URL string for a content id marker. The host, the
 * content id and a page category taken from that marker are merged with the caller's extra data.
 */
package nl.pellatix.edition.component.web.ui.tracking

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebViewScreenViewParser {
    operator fun invoke(
        urlString: String,
        extraTrackingData: Map<String, Any?>
    ): WebViewScreenEventData? {
        return urlString.toHttpUrlOrNull()
            ?.let { url ->
                val parsedArticleId = parseArticleId(urlString)
                // Only the encoded path is used, so the query and fragment are left out of the
                // screen name.
                createScreenViewEvent(url, url.encodedPath, parsedArticleId, extraTrackingData)
            }
            ?: run {
                // The error is logged only when a logger is set, and the result is null either
                // way.
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(
                        logger,
                        null,
                        "Not able to parse $urlString for screen view event tracking",
                        null,
                        TolbaakenLogLevel.Error
                    )
                }
                null
            }
    }

    private fun createScreenViewEvent(
        url: HttpUrl,
        path: String,
        parsedArticleId: ParsedArticleId,
        extraTrackingData: Map<String, Any?>
    ): WebViewScreenEventData {
        return WebViewScreenEventData(
            path,
            buildExtraData(url, parsedArticleId) + extraTrackingData
        )
    }

    private fun buildExtraData(url: HttpUrl, parsedArticleId: ParsedArticleId): Map<String, Any?> {
        return mapOf(
            "screen_hostname" to url.host,
            "content_id" to parsedArticleId.id,
            "page_category" to parsedArticleId.pageCategory,
        ).filterNotNullValues()
    }

    private fun parseArticleId(urlString: String): ParsedArticleId {
        // Group 1 holds the id prefix, group 2 the content id
        val articleIdRegex = Regex("(/fs-|/ts-|/ls-|/es-|/a-|/cs-|~v|~b)([^/?]+)")
        val result = articleIdRegex.find(urlString)?.groupValues
        val contentId = result?.getOrNull(2)
        val prefix = result?.getOrNull(1)
        val category = determinePageCategory(prefix)
        return ParsedArticleId(contentId, category)
    }

    private fun determinePageCategory(prefix: String?): String = when {
        // "~v" matches the regex but is not in ARTICLE_ID_PREFIXES, so it gets its own category
        // here.
        prefix == "~v" -> "kijkverder"
        ARTICLE_ID_PREFIXES.contains(prefix) -> "article"
        else -> "other"
    }

    private fun Map<String, Any?>.filterNotNullValues() = filterValues { it != null }

    private data class ParsedArticleId(val id: String?, val pageCategory: String)

    companion object {
        private val ARTICLE_ID_PREFIXES = listOf(
            "/fs-", "/ts-", "/ls-", "/es-", "/a-", "/cs-", "~b"
        )
    }
}
