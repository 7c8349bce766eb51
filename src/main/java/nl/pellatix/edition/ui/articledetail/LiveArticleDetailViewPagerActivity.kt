/*
 * Pager version of the live article screen, with the same EOM handling: the "eom" extra turns off
 * ads and the plus label. onCreate locks the orientation for the app feature, and finish slides
 * the screen out to the right. Its only intent builder is createEomIntent. That method assembles
 * the intent itself, using the same route-arguments key, class loader and empty data as
 * LiveArticleDetailActivity.createIntent.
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

class LiveArticleDetailViewPagerActivity : ArticleDetailSDKViewPagerActivity() {

    /**
     * False unless the intent carries eom = true, which createEomIntent always sets.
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
        fun createEomIntent(
            context: Context,
            articleUri: String,
            parentEditionId: String,
            teaserId: String
        ): Intent {
            val articleDetailRouteArguments = ArticleDetailRouteArguments(
                articleUri,
                "eom"
            )
            val intent = Intent(context, LiveArticleDetailViewPagerActivity::class.java)
            intent.setExtrasClassLoader(ArticleDetailRouteArguments::class.java.classLoader)
            intent.data = Uri.EMPTY
            intent.putExtra("article_detail_route_arguments_key", articleDetailRouteArguments as android.os.Parcelable)
            // The parent edition and teaser ids travel beside the route arguments as plain string
            // extras.
            return intent.apply {
                putExtra("eom", true)
                putExtra("parent_edition_id", parentEditionId)
                putExtra("teaserId", teaserId)
            }
        }
    }
}
