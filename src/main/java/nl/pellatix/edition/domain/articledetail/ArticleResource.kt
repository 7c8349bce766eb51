package nl.pellatix.edition.domain.articledetail

import androidx.annotation.DrawableRes
import be.pellatix.android.news.mobilevk.R

/**
 * The article screens' resources that a brand may replace (written from its caller, Toolbars' back-icon
 * configurations, which take the close button icon's default).
 */
object ArticleResource {
    enum class ArticleDrawableRes(@DrawableRes val defaultResourceId: Int) {
        ARTICLEDETAIL_CLOSE_BUTTON_ICON(R.drawable.ic_back),
    }
}
