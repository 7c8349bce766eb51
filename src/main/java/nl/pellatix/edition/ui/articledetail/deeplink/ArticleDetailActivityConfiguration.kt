/*
 * Supplies the exit animation resource and screen orientation for the article detail screen. One
 * private implementation slides out to the right in sensor portrait, the other slides out to the
 * bottom in sensor landscape, and callers obtain either one only through getInstance.
 */
package nl.pellatix.edition.ui.articledetail.deeplink

import android.content.pm.ActivityInfo
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.AppFeature

interface ArticleDetailActivityConfiguration {

    val finishAnimationResource: Int
    val getOrientation: Int

    private class ArticleDetailDeepLinkConfigLive : ArticleDetailActivityConfiguration {
        override val finishAnimationResource: Int = R.anim.slide_out_to_right
        override val getOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    private class ArticleDetailDeepLinkConfigEdition : ArticleDetailActivityConfiguration {
        override val finishAnimationResource: Int = R.anim.slide_out_to_bottom
        override val getOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    companion object {
        fun getInstance(appFeature: AppFeature): ArticleDetailActivityConfiguration {
            // Both candidates are constructed on every call, because arguments are evaluated
            // before conditional picks one.
            return appFeature.conditional(
                ArticleDetailDeepLinkConfigLive(),
                ArticleDetailDeepLinkConfigEdition(),
            )
        }
    }
}
