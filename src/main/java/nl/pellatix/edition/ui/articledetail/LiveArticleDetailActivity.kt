/*
 * Opens a live article detail screen that can run in an EOM mode, set by the boolean "eom" intent
 * extra. In that mode the ads and plus-label flags are forced to false; otherwise the parent's
 * values apply. onCreate locks the orientation for the app feature after the parent's setup, and
 * finish slides the screen out to the right. createEomIntent builds on createIntent and adds the
 * flag along with the edition and teaser ids.
 */
package nl.pellatix.edition.ui.articledetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.AppFeature
import nl.pellatix.common.extensions.lockOrientationForFeature
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments

class LiveArticleDetailActivity : ArticleDetailSDKActivity() {

    /**
     * Read lazily from the launching intent; a missing extra or a null intent gives false.
     */
    private val isEom: Boolean by lazy { intent?.getBooleanExtra("eom", false) ?: false }

    private val appFeature: AppFeature by lazy { AppFeatureProvider.getInstance(this) }

    override val showAds: Boolean
        get() = if (isEom) false else super.showAds

    override val showPlusLabel: Boolean
        get() = if (isEom) false else super.showPlusLabel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockOrientationForFeature(appFeature)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    companion object {

        fun createIntent(context: Context, data: ArticleDetailRouteArguments): Intent {
            val intent = Intent(context, LiveArticleDetailActivity::class.java)
            intent.setExtrasClassLoader(ArticleDetailRouteArguments::class.java.classLoader)
            intent.data = Uri.EMPTY
            intent.putExtra("article_detail_route_arguments_key", data as android.os.Parcelable)
            return intent
        }

        fun createEomIntent(
            context: Context,
            articleUri: String,
            parentEditionId: String,
            teaserId: String
        ): Intent {
            // For example, articleUri "a" gives route arguments ("a", "eom"). The intent then
            // carries eom = true, so showAds and showPlusLabel both return false.
            val articleDetailRouteArguments = ArticleDetailRouteArguments(
                articleUri,
                "eom"
            )
            return createIntent(context, articleDetailRouteArguments).apply {
                putExtra("eom", true)
                putExtra("parent_edition_id", parentEditionId)
                putExtra("teaserId", teaserId)
            }
        }
    }
}
