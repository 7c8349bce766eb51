/*
 * Builds a live feed article url by taking an id out of a deep link path and appending it as one
 * path segment to the host that ApiHostResolver provides. A one-segment path is matched against a
 * prefix pattern, and a longer path is split on "~b" in its last segment. Any other shape yields
 * an empty id.
 */
package nl.pellatix.edition.ui.articledetail.deeplink.deeplinkregex

import android.content.Context
import android.net.Uri

import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver

/**
 * Extracts the article id from a given [articleUri] and returns it as a live feed article url.
 */
fun extractArticleId(context: Context, articleUri: Uri): String {
    val splitPathSegments = articleUri.pathSegments
    return ApiHostResolver.instance(context).liveFeedBaseHostName().newBuilder()
        .addPathSegment(extractArticleId(splitPathSegments)).build().toString()
}

private fun extractArticleId(splitPathSegments: List<String>) =
    when {
        splitPathSegments.size == 1 -> extractLinkFromFirstPath(splitPathSegments[0])
        // Only the last segment is inspected here, even though the parameter below is named
        // firstPathSegment.
        splitPathSegments.size >= 2 -> extractLinkFromPath(splitPathSegments[splitPathSegments.size - 1])
        else -> ""
    }

private fun extractLinkFromFirstPath(firstPathSegment: String): String {
    // The pattern is anchored, so "a-b123" splits into "" and "123", and "123" is returned. A
    // segment without the prefix stays whole, giving size 1 and so "".
    val splitId = Regex("^(fs|ts|ls|es|a|cs)-b").split(firstPathSegment)
    return when {
        splitId.size == 2 -> splitId[1]
        else -> ""
    }
}

private fun extractLinkFromPath(firstPathSegment: String): String {
    // "slug~b42" gives "42". A segment with no "~b", or with more than one, does not split into
    // exactly two parts and yields "".
    val splitId = firstPathSegment.split("~b")
    return when {
        splitId.size == 2 -> splitId[1]
        else -> ""
    }
}
