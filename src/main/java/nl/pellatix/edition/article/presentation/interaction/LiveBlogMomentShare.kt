/*
 * Turns a live-blog moment's share button data into a share event. The event has a title resource
 * and a message of two lines: a default text, then the base URL with the moment id added as a
 * query parameter.
 */
package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

internal fun LiveBlogViewData.LiveBlogMomentShareButtonViewData.toShareEvent(baseUrl: String?): ShareEvent =
    baseUrl.let { base ->
        if (base.isNullOrBlank() || momentId.isBlank()) {
            ShareEvent.Unavailable
        } else {
            // The isNullOrBlank contract smart-casts base to non-null here, so it can be passed to
            // toShareUrl.
            ShareEvent.ViewData(
                shareTitle = ResourceString(R.string.ArticleDetail_share_title),
                shareMessage = MultiString(
                    separator = "\n",
                    values = listOf(
                        ResourceString(R.string.Article_share_default_message),
                        RawString(toShareUrl(base),),
                    ),
                    ),
            )
        }
    }

internal fun LiveBlogViewData.LiveBlogMomentShareButtonViewData.toShareUrl(baseUrl: String): String =
    "$baseUrl?moment_id=$momentId"
