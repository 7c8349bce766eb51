/*
 * Turns a push-notification URL into a NotificationTarget by choosing a parser from the URI
 * authority and reading its query parameters. parseUrl is the entry point. Each parser handles one
 * authority and returns Unknown when a required parameter is missing or the type value is not the
 * accepted one. No state is kept between calls.
 */
package nl.pellatix.edition.domain.push

import android.net.Uri

internal class AppUrlParser {
  companion object {
    fun parseUrl(url: String?): NotificationTarget {
      if (url.isNullOrBlank()) {
        return NotificationTarget.Unknown
      } else {
        val uri = Uri.parse(url)
        when (uri.authority) {
          URL_ACTION_OPEN_EDITION -> return parseOpenEditionUrl(uri)
          URL_ACTION_EOM_EDITORIAL -> return parseEomEditorial(uri)
          URL_ACTION_OPEN_ARTICLE -> return parseArticleDetailUrl(uri)
          URL_ACTION_EDITION_PUBLISHED -> return parseEditionPublished(uri)
          else -> return NotificationTarget.Unknown
        }
      }
    }

    private fun parseEomEditorial(uri: Uri): NotificationTarget {
      val editionUrl = uri.getQueryParameter(URL_ITEM_EOM_EDITION_URL_KEY)
      val type = uri.getQueryParameter(URL_ITEM_TYPE_KEY)

      if (editionUrl.isNullOrBlank()) {
        return NotificationTarget.Unknown
      }

      // The type must be "eom-editorial-published". A missing or other type gives Unknown even
      // when editionUrl is present.
      return when (type) {
        URL_ITEM_TYPE_EOM_EDITORIAL_PUBLISHED -> NotificationTarget.EomEditorial(editionUrl)
        else -> NotificationTarget.Unknown
      }
    }

    private fun parseOpenEditionUrl(uri: Uri): NotificationTarget {
      val id = uri.getQueryParameter(URL_ITEM_ID_KEY)
      val type = uri.getQueryParameter(URL_ITEM_TYPE_KEY)

      if (id.isNullOrBlank() || type.isNullOrBlank()) {
        return NotificationTarget.Unknown
      }

      return when (type) {
        URL_ITEM_TYPE_PUBLISHED -> NotificationTarget.Edition(id)
        else -> NotificationTarget.Unknown
      }
    }

    fun parseArticleDetailUrl(uri: Uri): NotificationTarget {
      val articleId = uri.getQueryParameter(URL_ITEM_EMBEDDED_ARTICLE_ID_KEY)

      if (articleId.isNullOrBlank()) {
        return NotificationTarget.Unknown
      }

      return NotificationTarget.Article(articleId)
    }

    private fun parseEditionPublished(uri: Uri): NotificationTarget {
      val id = uri.getQueryParameter(URL_ITEM_ID_KEY)

      // Only a missing id gives Unknown here, so "?id=" yields Edition(""). No type parameter is
      // checked for this authority.
      if (id != null) {
        return NotificationTarget.Edition(id)
      }

      return NotificationTarget.Unknown
    }
  }
}
