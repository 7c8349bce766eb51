/*
 * Defines the destinations a notification can open. Its helpers classify a URL by authority or
 * extract the target's identifier through AppUrlParser.
 */
package nl.pellatix.notifications

import android.net.Uri

sealed class NotificationTarget {

    object Unknown : NotificationTarget()

    data class Edition(val id: String) : NotificationTarget()

    data class Article(val articleId: String) : NotificationTarget()

    data class EomEditorial(val editionUrl: String) : NotificationTarget()

    companion object {

        private fun hasAuthority(url: String?, expected: String): Boolean {
            // A null url returns false through the elvis return before any parsing happens.
            return Uri.parse(url ?: return false).authority == expected
        }

        fun isEomEditorial(url: String?) = hasAuthority(url, "eom-editorial-published")
        /**
         * parseUrl has no case for eom-published, so these URLs resolve to Unknown there.
         */
        fun isEomPublish(url: String?) = hasAuthority(url, "eom-published")
        fun isEditionUrl(url: String?) = hasAuthority(url, "open-edition")
        fun isArticleUrl(url: String?) = hasAuthority(url, "open-article")

        /**
         * Returns the identifier the target carries: the edition id, the article id, or the
         * edition URL for EomEditorial. Unknown gives null.
         */
        fun targetId(url: String?): String? {
            if (url == null) return null
            return when (val target = AppUrlParser.parseUrl(url)) {
                is Edition -> target.id
                is Article -> target.articleId
                is EomEditorial -> target.editionUrl
                else -> null
            }
        }
    }
}
