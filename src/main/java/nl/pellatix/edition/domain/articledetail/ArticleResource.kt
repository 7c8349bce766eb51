package nl.pellatix.edition.domain.articledetail

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.android.news.mobilevk.R

/**
 * The article screens' resources that a brand may replace (written from its caller, Toolbars' back-icon
 * configurations, which take the close button icon's default).
 */
object ArticleResource {
    enum class ArticleDrawableRes(@DrawableRes val defaultResourceId: Int) {
        ARTICLEDETAIL_CLOSE_BUTTON_ICON(R.drawable.ic_back),
    }

    /** The article screens' texts (written from their callers, the older article detail fragments' error screens). */
    enum class ArticleStringRes(@StringRes val defaultResourceId: Int) {
        ERROR_LOAD_ERROR(R.string.ArticleDetail_error_loadError);

        fun get(context: Context): String = context.getString(defaultResourceId)
    }
}
