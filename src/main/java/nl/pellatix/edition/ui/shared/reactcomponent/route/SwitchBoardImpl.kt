/*
 * Routes navigation requests to Android activities, fragment transactions or the external-content
 * dialog, based on a Route value and a loosely typed argument map. openRoute first offers each
 * request to routeThroughInterceptors and falls back to openFromRoute only when no interceptor
 * claimed it. openRouteWithFragment builds a feed fragment through getFragment and adds it to the
 * host activity. Article intents come from getArticleIntent, which picks the live or edition
 * detail activity through appFeature. Routes that cannot be handled are logged through Tolbaaken
 * when a logger is set, and nothing is thrown.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.common.AppFeature
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.domain.articledetail.ArticleImage
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.PhotoCarouselActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.articledetail.ArticleDetailSDKActivity
import nl.pellatix.edition.ui.articledetail.EditionArticleDetailActivity
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailActivity
import nl.pellatix.edition.ui.dossier.DossierFragment
import nl.pellatix.edition.ui.externalcontent.ExternalContentDialogFragment
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.livefeed.ArticlesFeedFragment
import nl.pellatix.edition.ui.tabletedition.EditionViewerActivity

class SwitchBoardImpl(private val appFeature: AppFeature) : SwitchBoard {

    /**
     * Only Route.liveFeed produces a fragment. Every other route is logged and returns null, which
     * openRouteWithFragment then reports.
     */
    private fun getFragment(route: Route, args: Map<*, *>): ArticlesFeedFragment? {
        return when (route) {
            Route.liveFeed -> {
                // A missing or non-String value falls back to an empty string rather than failing
                // the route.
                val title = args["title"] as? String ?: ""
                val urlSuffix = args["urlSuffix"] as? String ?: ""
                // The leading slash is stripped, so a urlSuffix of "/news" reaches the fragment as
                // "news".
                ArticlesFeedFragment.newInstance(urlSuffix.removePrefix("/"), title, showUp = true)
            }
            else -> {
                Tolbaaken.logger?.let {
                    Tolbaaken.log(it, null, "getFragment called with unknown route: $route", null, TolbaakenLogLevel.Error)
                }
                null
            }
        }
    }

    /**
     * Returns whether the route was handled. A false result makes openRoute log it.
     */
    private fun openFromRoute(context: FragmentActivity, route: Route, args: Map<*, *>): Boolean {
        return when (route) {
            Route.articleDetail -> {
                // Unlike the webView branch, a bad argument map is not checked here. What happens
                // depends entirely on articleDetailRouteArgumentsFromMap.
                val articleRouteArguments = RouteConstants.articleDetailRouteArgumentsFromMap(args)
                val intent = getArticleIntent(context, articleRouteArguments)
                context.startActivity(intent)
                true
            }
            Route.webView -> {
                // A missing or non-String url ends the route with false instead of opening the
                // dialog.
                val url = args["url"] as? String ?: return false
                ExternalContentDialogFragment.openExternalUrl(context, url)
                true
            }
            else -> {
                Tolbaaken.logger?.let {
                    Tolbaaken.log(it, null, "openRoute called with unknown route: $route", null, TolbaakenLogLevel.Error)
                }
                false
            }
        }
    }

    /**
     * The route is used only in the log message when the intent is null.
     */
    private fun startActivity(intent: Intent?, context: Context, route: Route) {
       if (intent != null) {
           context.startActivity(intent)
       } else {
           Tolbaaken.logger?.let {
               Tolbaaken.log(it, null, "openRoute called with unknown route: $route can not start activity", null, TolbaakenLogLevel.Error)
           }
       }
    }

    override fun openRoute(context: FragmentActivity, route: Route, data: Map<*, *>) {
        // Interceptors run before normal routing. Only articleDetail is ever offered to one, and a
        // true result means the request is fully handled and must not be opened a second time.
        if (routeThroughInterceptors(context, route, data)) {
            return
        }
        if (!openFromRoute(context, route, data)) {
            Tolbaaken.logger?.let {
                Tolbaaken.log(it, null, "openRoute called with unknown route: $route can not start activity", null, TolbaakenLogLevel.Error)
            }
        }
    }

    override fun openRouteWithFragment(context: AppCompatActivity, route: Route, data: Map<*, *>) {
        val fragment = getFragment(route, data)
        if (fragment != null) {
            context.showFragment(fragment = fragment)
        } else {
            Tolbaaken.logger?.let {
                Tolbaaken.log(it, null, "openRouteWithFragment could not createFragment for route: $route", null, TolbaakenLogLevel.Error)
            }
        }
    }

    override fun openImageViewer(context: Context, image: ArticleImage, images: Array<out ArticleImage>, storagePathPrefix: String) {
        // The varargs-style array is spread into a fresh Array. Route.photoCarousel serves only as
        // the label in a possible log message.
        val intent = PhotoCarouselActivity.createIntent(image, arrayOf(*images), storagePathPrefix)
        startActivity(intent, context, Route.photoCarousel)
    }

    override fun openEdition(context: Context, editionId: String) {
        val intent = context.getEditionIntent(editionId)
        context.startActivity(intent)
    }

    /**
     * Returns true only when ArticleRoutingInterceptor reports that it handled an articleDetail
     * request. All other routes pass through untouched.
     */
    private fun routeThroughInterceptors(context: Context, route: Route, args: Map<*, *>): Boolean {
        when (route) {
            Route.articleDetail -> {
                return ArticleRoutingInterceptor.doIntercept(context, args)
            }
            else -> {
                return false
            }
        }
    }

    override fun openDossierFeed(context: AppCompatActivity, url: String) {
        val parsedUrl = Uri.parse(url)
        // Example: ".../dossier/elections-storystream" gives the last segment
        // "elections-storystream", which becomes "elections". A URL with no path segment returns
        // silently and shows nothing.
        val dossierName =
            parsedUrl.lastPathSegment?.removeSuffix("-storystream") ?: return
        val toolbarBackgroundColor =
            ContextCompat.getColor(context, R.color.dossier_toolbar)
        context.showDossierFragment(
            DossierFragment.newInstance(
                dossierName,
                toolbarBackgroundColor
            )
        )
    }

    override fun openArticle(
        context: Context,
        args: ArticleDetailRouteArguments
    ) {
        val intent = getArticleIntent(context, args)
        startActivity(intent, context, Route.articleDetail)
    }

    /**
     * The fragment is added on top of live_article_feed_container rather than replacing its
     * content. Because it goes on the back stack, Back pops it with the reverse slide animation.
     */
    private fun AppCompatActivity.showFragment(fragment: ArticlesFeedFragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                R.anim.slide_in_left, R.anim.slide_out_right
            )
            .add(R.id.live_article_feed_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun AppCompatActivity.showDossierFragment(fragment: DossierFragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                R.anim.slide_in_left, R.anim.slide_out_right
            )
            .add(R.id.live_article_feed_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun getArticleIntent(context: Context, args: ArticleDetailRouteArguments) : Intent {
        // conditional selects one of the two createIntent functions through appFeature, and the
        // chosen function is then called immediately with context and args.
        val intent = appFeature.conditional(
            live = LiveArticleDetailActivity.Companion::createIntent,
            edition = EditionArticleDetailActivity.Companion::createIntent
        )(context, args)

        // Only when the caller is an EditionViewerActivity does the intent carry the current
        // edition id as its parent edition.
        if (context is EditionViewerActivity) {
            val parentEditionId = context.getCurrentEditionId()
            ArticleDetailSDKActivity.addParentEditionIdToIntent(intent, parentEditionId)
        }

        return intent
    }

    private fun Context.getEditionIntent(editionId: String) : Intent {
        // The activity class is chosen per device feature from the provider singleton, not from
        // the appFeature passed to the constructor.
        val kclass = AppFeatureProvider.getInstance(this).conditional(
            PhoneMainActivity::class,
            TabletIntermediateLoadActivity::class
        )
        return DeeplinkLocation.createIntentWithDeeplink(this, kclass as kotlin.reflect.KClass<AppCompatActivity>, Deeplink.Edition(editionId, null))
    }

    companion object
}
