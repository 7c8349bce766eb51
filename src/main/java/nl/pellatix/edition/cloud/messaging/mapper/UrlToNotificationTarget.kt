package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri

import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.Article
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.Edition
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.EomEditorial
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.Unknown

/** This class is used to convert a `uniform resource locator` (url) to a [NotificationTarget].*/
internal object UrlToNotificationTarget {

    /**
     * Convert a url to a [NotificationTarget].
     *
     * The url needs an authority that refers to a notification target (open-article,
     * eom-editorial-published or open-edition). Certain keys are expected in the query
     * parameters depending on the authority to be found.
     *
     * e.g:
     * - contains editionUrl to a [NotificationTarget.EomEditorial]
     */
    fun parseUrl(url: String?): NotificationTarget {
        // Null or blank input returns Unknown without parsing.
        val uri = url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) } ?: return Unknown
        return when (uri.authority) {
            "open-article" -> parseArticleDetailUrl(uri)
            "eom-editorial-published" -> parseEomEditorial(uri)
            "open-edition" -> parseOpenEditionUrl(uri)
            else -> Unknown
        }
    }

    /**
     * Eom editorial published notification.
     */
    private fun parseEomEditorial(uri: Uri): NotificationTarget {
        val editionUrl = uri.getQueryParameter("editionUrl")
        val type = uri.getQueryParameter("type")
        // Both editionUrl and the matching type are required. A missing or different type gives
        // Unknown even when editionUrl is present.
        return if (editionUrl.isNullOrBlank()) {
            Unknown
        } else if (type == "eom-editorial-published") {
            EomEditorial(editionUrl)
        } else {
            Unknown
        }
    }

    /**
     * Parse edition query params & convert id to [NotificationTarget.Edition].
     */
    private fun parseOpenEditionUrl(uri: Uri): NotificationTarget {
        val id = uri.getQueryParameter("id")
        val type = uri.getQueryParameter("type")
        // An id alone is not enough; only type "published" gives an Edition. For example,
        // ?id=12&type=published gives Edition("12").
        return if (id.isNullOrBlank() || type.isNullOrBlank()) {
            Unknown
        } else if (type == "published") {
            Edition(id)
        } else {
            Unknown
        }
    }

    /**
     * Parse article query params & convert articleId to [NotificationTarget.Article].
     */
    private fun parseArticleDetailUrl(uri: Uri): NotificationTarget {
        val articleId = uri.getQueryParameter("articleId")
        // Only articleId is needed; other query parameters are ignored.
        return if (articleId.isNullOrBlank()) {
            Unknown
        } else {
            Article(articleId)
        }
    }
}
