package nl.pellatix.common.extensions

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * String extension to see if the receiver string and the string provided as param have the same url path.
 */
fun String.sameUrlPath(url2: String): Boolean {
    if (this == url2) {
        return true
    }

    // An unparseable URL becomes null and never matches a different string.
    val thisUrl = this
        .toHttpUrlOrNull()
        ?.trimEmptyPathSegments()

    val comparableUrl = url2
        .toHttpUrlOrNull()
        ?.trimEmptyPathSegments()

    return thisUrl != null && thisUrl == comparableUrl
}

/**
 * Trim empty path segments from a url.
 */
private fun HttpUrl.trimEmptyPathSegments(): List<String> {
    // Only the path is compared: dropping empty segments makes /a/b and /a/b/ equal, and scheme,
    // host and query are ignored.
    return pathSegments.filter { it.isNotEmpty() }
}

fun String.isHtmlEmpty(): Boolean {
    // Content shorter than 100 characters is treated as a page without a useful body.
    return length < 100
}
