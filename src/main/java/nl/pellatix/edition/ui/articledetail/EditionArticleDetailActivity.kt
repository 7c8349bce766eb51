/*
 * Opens an article detail screen without ads, with a close icon as the up button and a slide-down
 * exit animation. createIntent packs the route arguments for it.
 */
package nl.pellatix.edition.ui.articledetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments

class EditionArticleDetailActivity : ArticleDetailSDKActivity() {

    override val showAds = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_24dp)
    }

    override fun finish() {
        super.finish()
        // Applied after finish, so the closing screen slides to the bottom while the screen
        // underneath gets no enter animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    companion object {
        fun createIntent(context: Context, data: ArticleDetailRouteArguments): Intent {
            val intent = Intent(context, EditionArticleDetailActivity::class.java)
            // Lets the receiving side unmarshal the Parcelable route arguments with their own
            // class loader.
            intent.setExtrasClassLoader(ArticleDetailRouteArguments::class.java.classLoader)
            intent.data = Uri.EMPTY
            intent.putExtra("article_detail_route_arguments_key", data as android.os.Parcelable)
            return intent
        }
    }
}
