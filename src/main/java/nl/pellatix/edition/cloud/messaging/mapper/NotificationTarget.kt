/*
 * Classifies notification urls by their authority and extracts the single id each recognised
 * target carries, leaving the query parsing to UrlToNotificationTarget.
 */
package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri

/**
 * Different targets that notifications can point to.
 */
sealed class NotificationTarget {
    object Unknown : NotificationTarget()
    data class Edition(val id: String): NotificationTarget()
    data class Article(val articleId: String): NotificationTarget()
    data class EomEditorial(val editionUrl: String) : NotificationTarget()

    companion object {
        /**
         * A null url, or one without exactly this authority, gives false, since a null authority
         * never equals the given string.
         */
        private fun hasAuthority(url: String?, authority: String) = url?.let { Uri.parse(it) }?.authority == authority
        fun isEomEditorial(url: String?) = hasAuthority(url, "eom-editorial-published")
        fun isArticleUrl(url: String?) = hasAuthority(url, "open-article")

        /**
         * Returns id, articleId or editionUrl (dependency from the type of the parsed url).
         */
        fun targetId(url: String?) = url?.run {
            when (val target = UrlToNotificationTarget.parseUrl(url)) {
                is Edition -> target.id
                is Article -> target.articleId
                is EomEditorial -> target.editionUrl
                else -> null

            }
        }
    }
}
