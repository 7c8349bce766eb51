/*
 * Result type of AppUrlParser: Unknown, or a target holding the one identifier needed to open an
 * edition, an article or an EOM editorial. The companion checks a raw URL's authority without a
 * full parse, or extracts that identifier through AppUrlParser.
 */
package nl.pellatix.edition.domain.push

import android.net.Uri

internal sealed class NotificationTarget {
  object Unknown : NotificationTarget()
  data class Edition(val id: String) : NotificationTarget()
  data class Article(val articleId: String) : NotificationTarget()
  data class EomEditorial(val editionUrl: String) : NotificationTarget()

  companion object {

    /**
     * A null URL gives false. Only the authority is compared, so the scheme and query parameters
     * have no effect.
     */
    private fun hasAuthority(url: String?, expected: String): Boolean {
      if (url == null) {
        return false
      }

      val uri = Uri.parse(url)

      return uri.authority == expected
    }

    fun isEomEditorial(url: String?): Boolean {
      return hasAuthority(url, URL_ACTION_EOM_EDITORIAL)
    }

    /**
     * parseUrl does not handle this authority, so targetId returns null for URLs that pass this
     * check.
     */
    fun isEomPublish(url: String?): Boolean {
      return hasAuthority(url, URL_ACTION_EOM_PUBLISHED)
    }

    fun isEditionUrl(url: String?): Boolean {
      return hasAuthority(url, URL_ACTION_OPEN_EDITION)
    }

    fun isArticleUrl(url: String?): Boolean {
      return hasAuthority(url, URL_ACTION_OPEN_ARTICLE)
    }

    fun targetId(url: String?): String? {
      if (url == null) {
        return null
      }

      return when (val target = AppUrlParser.parseUrl(url)) {
        is Edition -> target.id
        is Article -> target.articleId
        is EomEditorial -> target.editionUrl
        else -> null
      }
    }
  }
}
