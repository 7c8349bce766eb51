/*
 * Shows an article opened from a deep link, adding a configured screen orientation and a
 * configured exit animation to the base article activity. Back presses and closeArticle both start
 * the parent activity intent and then finish. Up navigation always recreates the task, so leaving
 * the article lands on the parent screen even when there is no back stack.
 */
package nl.pellatix.edition.ui.articledetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NavUtils
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ui.articledetail.deeplink.ArticleDetailActivityConfiguration
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments

class ArticleDetailDeeplinkActivity : ArticleDetailSDKActivity() {

    /**
     * Built on first use, which is in onCreate, once the activity can serve as the context for the
     * feature provider.
     */
    private val articleDetailDeepLinkConfigLive: ArticleDetailActivityConfiguration by lazy {
        ArticleDetailActivityConfiguration.getInstance(AppFeatureProvider.getInstance(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = articleDetailDeepLinkConfigLive.getOrientation
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the transition uses no enter animation and the configured
        // exit animation.
        overridePendingTransition(0, articleDetailDeepLinkConfigLive.finishAnimationResource)
    }

    override fun closeArticle() {
        startActivity(NavUtils.getParentActivityIntent(this))
        finish()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() = closeArticle()

    override fun supportShouldUpRecreateTask(targetIntent: Intent): Boolean = true

    companion object {
        /**
         * Creates an intent to the activity.
         */
        fun createIntent(context: Context, data: ArticleDetailRouteArguments): Intent =
            Intent(context, ArticleDetailDeeplinkActivity::class.java).apply {
                // Lets the receiving side find the route arguments class when it unparcels the
                // extra.
                setExtrasClassLoader(ArticleDetailRouteArguments::class.java.classLoader)
                setData(Uri.EMPTY)
                // The cast throws ClassCastException if the given arguments object is not
                // Parcelable.
                putExtra("article_detail_route_arguments_key", data as android.os.Parcelable)
            }
    }
}
