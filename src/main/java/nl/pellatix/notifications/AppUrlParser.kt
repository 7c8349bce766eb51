/*
 * Turns a notification URL into a NotificationTarget by looking at its authority and passing it to
 * a parser for that kind, which reads query parameters. Null or blank input, an unknown authority
 * or a missing required parameter gives Unknown, so callers never receive null.
 */
package nl.pellatix.notifications

import android.net.Uri

import androidx.annotation.VisibleForTesting

class AppUrlParser {

    companion object {

        fun parseUrl(url: String?): NotificationTarget {
            if (url == null || url.isBlank()) {
                return NotificationTarget.Unknown
            }

            val uri = Uri.parse(url)

            return when (uri.authority) {
                "open-article" -> parseArticleDetailUrl(uri)
                "open-edition" -> parseOpenEditionUrl(uri)
                "eom-editorial-published" -> parseEomEditorial(uri)
                else -> NotificationTarget.Unknown
            }
        }

        private fun parseEomEditorial(uri: Uri): NotificationTarget {
            val editionUrl = uri.getQueryParameter("editionUrl")
            val type = uri.getQueryParameter("type")

            return if (editionUrl.isNullOrBlank()) {
                NotificationTarget.Unknown
            } else if (type == "eom-editorial-published") {
                NotificationTarget.EomEditorial(editionUrl)
            } else {
                NotificationTarget.Unknown
            }
        }

        private fun parseOpenEditionUrl(uri: Uri): NotificationTarget {
            val editionId = uri.getQueryParameter("id")
            val type = uri.getQueryParameter("type")

            // Both id and type are required, and only the type "published" maps to Edition.
            if (editionId.isNullOrBlank() || type.isNullOrBlank()) {
                return NotificationTarget.Unknown
            }

            return when {
                type == "published" -> NotificationTarget.Edition(editionId)
                else -> NotificationTarget.Unknown
            }
        }

        @VisibleForTesting
        fun parseArticleDetailUrl(uri: Uri): NotificationTarget {
            val articleId = uri.getQueryParameter("articleId")

            if (articleId.isNullOrBlank()) {
                return NotificationTarget.Unknown
            }

            return NotificationTarget.Article(articleId)
        }
    }
}
