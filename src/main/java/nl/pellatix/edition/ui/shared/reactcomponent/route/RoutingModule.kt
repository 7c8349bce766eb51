/*
 * Exposes routing actions to React Native JavaScript and to native article screens, turning route
 * maps and URLs into SwitchBoard calls or launched activities. Each JavaScript-callable method
 * first looks up the current activity through withCurrentActivity, which logs and skips the action
 * when there is none. URL opening branches three ways: storystream URLs go to the dossier feed,
 * and game deeplinks open a native overlay. Other URLs fire an analytics event and then either
 * parse an intent: URL into an Intent with a browser fallback, or open the external content dialog
 * on the main thread. Edition deeplinks handed to the interface-level openUrl go straight to
 * SwitchBoard.openEdition.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import java.net.URLDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId as AmaliaGameId
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.articledetail.ArticleImage
import nl.pellatix.edition.domain.articledetail.ArticleMetaData
import nl.pellatix.edition.entertainment.deeplink.GameDeeplinkHelper
import nl.pellatix.edition.ui.externalcontent.ExternalContentDialogFragment
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink

import unnamed.newExternalAnalyticsEvent

/**
 * Navigation module that routes to native destinations
 */
class RoutingModule(reactContext: ReactApplicationContext,
                    private val analyticsDispatcher: AnalyticsDispatcher,
                    internal val switchBoard: SwitchBoard)
    : ReactContextBaseJavaModule(reactContext), ArticleRoutingInterface {
    /**
     * @return the name of this module. This will be the name used to {@code require()} this module
     * from javascript.
     */
    override fun getName() = "RoutingModule"

    /**
     * Delegates to pushRoute, so both JavaScript entry points share the same route parsing and
     * activity lookup.
     */
    @ReactMethod
    fun presentRoute(routeData: ReadableMap, animated: Boolean?, reactTag: Int) {
        pushRoute(routeData, animated, reactTag)
    }

    override fun openUrlString(urlString: String, fromActivity: Activity, animated: Boolean) {
        // Passes an empty tracking map, so an analytics event is still dispatched, just without
        // any tracking fields.
        openUrlString(urlString, fromActivity, WritableNativeMap())
    }

    override fun openArticle(
        articleUrl: String,
        storagePathPrefix: String,
        fromActivity: Activity,
        animated: Boolean
    ) {
        // Builds route arguments from the URL and storage prefix and leaves the actual navigation
        // to the switchboard.
        switchBoard.openArticle(fromActivity, ArticleDetailRouteArguments.fromData(articleUrl, storagePathPrefix))
    }

    override fun openImage(
        image: ArticleImage,
        images: Array<ArticleImage>?,
        storagePathPrefix: String,
        fromActivity: Activity,
        animated: Boolean
    ) {
        // A null image list becomes an empty array, so the switchboard always receives a non-null
        // collection.
        switchBoard.openImageViewer(fromActivity, image, images ?: emptyArray(), storagePathPrefix)
    }

    /**
     * Returns true only when the URL is an edition deeplink that yields an edition id. False tells
     * the caller the URL was not handled here, including edition-shaped URLs whose id could not be
     * extracted.
     */
    override fun openUrl(
        url: String,
        type: String,
        config: ReadableMap,
        fromActivity: Activity,
        animated: Boolean
    ): Boolean {
        val uri: Uri = Uri.parse(url)
        if (Deeplink.Edition.matchesUri(uri)) {
            // The safe cast turns any non-Edition result from fromUri into null instead of
            // throwing.
            val editionId = (Deeplink.Edition.fromUri(uri) as? Deeplink.Edition)?.editionId

            if (editionId != null) {
                switchBoard.openEdition(fromActivity, editionId)
                return true
            }
        }
        return false
    }

    override fun onArticleReady(
        data: ArticleMetaData,
        activity: Activity,
        animated: Boolean
    ) {
        // Defers to the default implementation provided by ArticleRoutingInterface.
        super<ArticleRoutingInterface>.onArticleReady(data, activity, animated)
    }

    @ReactMethod
    fun pushRoute(routeData: ReadableMap, animated: Boolean?, reactTag: Int) {
        // A missing _id stops here without further action, because getRouteFromData has already
        // logged the error.
        val route = getRouteFromData(routeData) ?: return
        withCurrentActivity(reactApplicationContext, "pushRoute: $route") {
            when (route) {
                // liveFeed takes the fragment-based path and needs an AppCompatActivity, while
                // other routes need only a FragmentActivity. Either cast throws ClassCastException
                // if the current activity is not of that type.
                Route.liveFeed -> switchBoard.openRouteWithFragment(it as AppCompatActivity, route, routeData.toHashMap())
                else -> switchBoard.openRoute(it as FragmentActivity, route, routeData.toHashMap())
            }
        }
    }

    @ReactMethod
    @WorkerThread
    fun openUrl(url: String, animated: Boolean?, reactTag: Int, trackingData: ReadableMap) {
        withCurrentActivity(reactApplicationContext, "Open article with url $url") {
            // The suffix check ignores case, so a URL ending in "-StoryStream" also opens the
            // dossier feed.
            if (url.endsWith("-storystream", true)) {
                switchBoard.openDossierFeed(it as AppCompatActivity, url)
            } else {
                val uri = Uri.parse(url)
                // Game deeplinks open a native overlay without firing the analytics event. Every
                // other URL is tracked and then launched.
                if (Deeplink.Game.matchesUri(uri)) openGameFromUri(Uri.parse(url))
                else {
                    openUrlString(url, it, trackingData)
                }
            }
        }
    }

    @ReactMethod
    @WorkerThread
    fun dismiss(reactTag: Int, animated: Boolean?) {
        // Finishes whichever activity is current at call time.
        withCurrentActivity(reactApplicationContext, "Dismiss current activity") { it.finish() }
    }

    /**
     * Maps the game id to an overlay id: a Genre keeps its id as MCDPGGameOverlayId.Genre, and
     * anything else is cast to AmaliaGameId.Game and wrapped as MCDPGGameOverlayId.Game. If the
     * helper returns a null intent, nothing is started.
     */
    internal fun openGameFromUri(uri: Uri) {
        (Deeplink.Game.fromUri(uri) as? Deeplink.Game)?.also { deeplink ->
            withCurrentActivity(reactApplicationContext, "Open game in a native overlay") {reactActivity ->
                GameDeeplinkHelper.createGameOverlayIntent(reactActivity, deeplink.gameId.let { if (it is AmaliaGameId.Genre) MCDPGGameOverlayId.Genre(it.id) else MCDPGGameOverlayId.Game((it as AmaliaGameId.Game).id) }, deeplink.params, null)
                    ?.also {
                        reactActivity.startActivity(it)
                    }
            }
        }
    }

    @WorkerThread
    private fun trackOpenUrl(trackingData: ReadableMap) {
        analyticsDispatcher.newExternalAnalyticsEvent(trackingData)
    }

    @WorkerThread
    private fun openUrlString(url: String, fromActivity: Activity, trackingData: ReadableMap) {
        // Tracking runs before the launch, so the event is sent even if the launch later fails.
        trackOpenUrl(trackingData)
        launchFromUrl(fromActivity, url)
    }

    @WorkerThread
    private fun openExternalUrl(activity: Activity, urlString: String) {
        // Moves the dialog call onto the main thread. Dispatchers.Main.immediate runs it without
        // re-dispatching when the caller is already on main.
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch {
            ExternalContentDialogFragment.openExternalUrl(activity as FragmentActivity, urlString)
        }
    }

    @WorkerThread
    private fun launchFromUrl(activity: Activity, url: String) {
        val uri = Uri.parse(url)
        // The scheme comparison ignores case, so "INTENT:" also takes the intent path. Every other
        // scheme, including http and https, opens through the external content dialog.
        when {
            "intent".equals(uri.scheme, true) -> launchIntentUrl(uri, activity)
            else -> openExternalUrl(activity, url)
        }
    }

    /**
     * Returns true only when a failed launch was recovered by opening the fallback URL. A
     * successful direct launch still returns false.
     */
    @WorkerThread
    private fun launchIntentUrl(url: Uri, activity: Activity): Boolean {
        val intentUrlString = url.toString()
        try {
            val intent = Intent.parseUri(intentUrlString, 0)
            // Adding BROWSABLE and clearing the component and selector keep the parsed intent from
            // targeting a specific component named in the URL. It can only resolve to activities
            // that accept browsable implicit intents.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            activity.startActivity(intent)
        } catch (e: Exception) {
            // If could not start activity using intent primary url (for example the package is not installed)
            // and there is a fallback url provided try to open it
            val fallbackUrl = extractFallbackUrl(intentUrlString)
            with(Tolbaaken) {
                logger?.let { log(it, null, "Error starting intent url: ${e.message}, trying (optional) fallback url: $fallbackUrl", e, TolbaakenLogLevel.Error) }
            }
            // Without a browser_fallback_url segment, the failure is only logged.
            fallbackUrl?.also {
                openExternalUrl(activity, it)
                return true
            }
        }
        return false
    }

    private fun getRouteFromData(routeData: ReadableMap): Route? {
        val route = routeData.getString("_id")
        if (route != null)
            return Route.parseRoute(route)
        with(Tolbaaken) {
            logger?.let { log(it, null, Unit, IllegalArgumentException("No route _id found."), TolbaakenLogLevel.Error) }
        }
        return null
    }

    private fun extractFallbackUrl(intentUrl: String) : String? {
        // Intent URLs carry their extras as ';'-separated segments. For example, the segment
        // "S.browser_fallback_url=a%2Fb" has its prefix stripped and decodes to "a/b".
        val baseSplitUrl = intentUrl.split(';')
        baseSplitUrl.forEach {
            print("handle: $it\n")
            if (it.startsWith("S.browser_fallback_url=")) {
                // This is the length of the "S.browser_fallback_url=" prefix, so the substring
                // keeps only the encoded value.
                val fullParamWithEquals = 23
                val encoded: String = it.substring(fullParamWithEquals)
                // Only the first matching segment is used.
                return URLDecoder.decode(encoded, "utf-8")
            }
        }
        return null
    }

    /**
     * Runs block with the React context's current activity. When there is none, the action
     * description is logged as an error and callers get no exception.
     */
    private fun withCurrentActivity(context: ReactApplicationContext, action: String, block: (Activity) -> Unit) {
        val activity = context.currentActivity
        if (activity != null) block(activity)
        else with(Tolbaaken) {
            logger?.let { log(it, null, Unit, IllegalArgumentException("There was no current activity, and the action: '$action' could not be performed"), TolbaakenLogLevel.Error) }
        }
    }
}
