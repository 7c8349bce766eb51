/*
 * Turns a launch intent into a deeplink and starts the screens it points to. handleDeeplink first
 * asks Firebase Dynamic Links for a pending link and falls back to the intent's data URI. It
 * reports any referrer, then passes the URI to handleValidDeeplink, which classifies it with the
 * implementer's parseDeeplink. One launch helper per deeplink kind adds intents to a shared
 * TaskStackBuilder, and the stack is started only if a helper added something. Implementers supply
 * only trackReferrer and parseDeeplink.
 */
package nl.pellatix.edition.ui.launcher.deeplinks

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BadParcelableException
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import be.pellatix.android.news.mobilevk.R
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId as AmaliaGameId
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.entertainment.deeplink.GameDeeplinkHelper
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.articledetail.ArticleDetailDeeplinkActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.ui.shared.reactcomponent.util.AppLaunchWatcher

/**
 * Every method except trackReferrer and parseDeeplink has a default body, so an implementing class
 * gets the whole launch flow from these two hooks.
 */
interface DeeplinkDelegate {

    /**
     * The activity is read from the weak reference again inside the listener because the task
     * completes later and the activity may be gone by then. If the reference is already cleared,
     * no listener is attached and onHandled is never called.
     */
    fun handleDeeplink(activity: WeakReference<AppCompatActivity>, intent: Intent, onHandled: () -> Unit) {
        activity.get()?.also { hostActivity ->
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(hostActivity) { pendingDynamicLinkData ->
                activity.get()?.also { activity ->
                    var deeplinkUri = pendingDynamicLinkData?.link ?: intent.data
                    // The referrer is read and tracked before routing, so it is reported even when
                    // the URI is missing or invalid.
                    val referrer = extractReferrer(intent)
                    if (referrer != null) {
                        trackReferrer(referrer)
                    }

                    // This one builder is shared by every launch helper, and its intent count
                    // decides which code path calls onHandled.
                    val stackBuilder = TaskStackBuilder.create(activity)
                    if (deeplinkUri != null) {
                        handleValidDeeplink(activity, deeplinkUri, stackBuilder, onHandled)
                    }

                    // handleValidDeeplink calls onHandled itself once it starts a non-empty stack.
                    // The builder stays empty when there is no URI, the URI is Invalid, or a
                    // tablet dossier opened the browser, and only then is onHandled called here.
                    if (stackBuilder.intentCount == 0) {
                        onHandled()
                    }
                    AppLaunchWatcher.appLaunchFinished()
                }
            }.addOnFailureListener(hostActivity) {
                // On failure the intent's own data is not routed; the launch is only closed out.
                Log.w("DEEPLINK", "getDynamicLink:onFailure", it)
                onHandled()
                AppLaunchWatcher.appLaunchFinished()
            }
        }
    }

    /**
     * Unparcelling the extras can throw BadParcelableException when they hold custom Parcelable
     * classes. Returning null then skips referrer tracking instead of crashing the launch.
     */
    private fun extractReferrer(intent: Intent): Uri? {
        return try {
            intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
        } catch (error: BadParcelableException) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Cannot read referrer from intent; intent extras contain unknown custom Parcelable objects", null, TolbaakenLogLevel.Error)
            }

            null
        }
    }
    private fun handleValidDeeplink(activity: AppCompatActivity, deeplinkUri: Uri, stackBuilder: TaskStackBuilder, onHandled: () -> Unit) {
        // targetUri, a fresh parse of the string form, is what gets classified. The dossier path
        // still receives the original deeplinkUri for the browser.
        val targetUri = Uri.parse(deeplinkUri.toString())
        // The specific subtypes are matched before else. Invalid only logs, and every other kind
        // opens the start activity carrying the deeplink's action and extras.
        when (val deeplink = parseDeeplink(targetUri)) {
            is Deeplink.Edition -> launchEditionDeeplink(activity, deeplink, stackBuilder)
            is Deeplink.ArticleDetail -> launchArticleDetailDeeplink(activity, deeplink, stackBuilder)
            is Deeplink.Dossier -> launchDossierDeeplink(activity, deeplink, deeplinkUri, stackBuilder)
            is Deeplink.StaticDeeplink.Login -> launchLoginDeeplink(activity, stackBuilder, deeplink)
            is Deeplink.Game -> launchGameDeeplink(activity, stackBuilder, deeplink)
            is Deeplink.Invalid -> Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Given deeplink was invalid", null, TolbaakenLogLevel.Error)
            }
            else -> launchDeeplink(activity, stackBuilder, deeplink)
        }

        if (stackBuilder.intentCount > 0) {
            stackBuilder.startActivities()
            onHandled()
        }
    }

    /**
     * The browser is started directly rather than through the stack. Any exception, including one
     * thrown while picking the package, is logged and swallowed.
     */
    private fun openBrowser(activity: AppCompatActivity, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(getBrowserPackageName(activity))
                .setData(uri)

            activity.startActivity(intent)
        } catch (error: Exception) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Couldn't start default browser", null, TolbaakenLogLevel.Error)
            }
        }
    }

    private fun launchDeeplink(activity: AppCompatActivity, stackBuilder: TaskStackBuilder, deeplink: Deeplink) {
        stackBuilder.addNextIntent(
            DeeplinkLocation.createIntentWithDeeplink(activity, getStartActivity(activity), deeplink)
        )
    }

    /**
     * The start activity is added first so that it sits beneath the game overlay.
     */
    private fun launchGameDeeplink(activity: AppCompatActivity, stackBuilder: TaskStackBuilder, deeplink: Deeplink.Game) {
        stackBuilder.addNextIntent(Intent(activity, getStartActivity(activity).java))

        // Converts the parsed id into the overlay module's id type: Genre maps to Genre, and any
        // other id is treated as a Game.
        val gameId = deeplink.gameId.let { if (it is AmaliaGameId.Genre) MCDPGGameOverlayId.Genre(it.id) else MCDPGGameOverlayId.Game((it as AmaliaGameId.Game).id) }
        val params = deeplink.params
        val nextIntent = GameDeeplinkHelper.createGameOverlayIntent(activity, gameId, params, null)
        // When the helper returns no overlay intent, only the start activity is launched.
        if (nextIntent != null) {
            stackBuilder.addNextIntent(nextIntent)
        }
    }

    /**
     * Puts the login information screen on top of the start activity, outside onboarding, with no
     * redirect URL and LoginMedium.OTHER.
     */
    private fun launchLoginDeeplink(activity: AppCompatActivity, stackBuilder: TaskStackBuilder, deeplink: Deeplink) {
        stackBuilder.addNextIntent(Intent(activity, getStartActivity(activity).java))
        stackBuilder.addNextIntent(OnboardingLoginInformationActivity.createIntent(activity, isOnboardingLogin = false, redirectUrl = null, loginMedium = LoginMedium.OTHER))
    }

    private fun launchDossierDeeplink(activity: AppCompatActivity, deeplink: Deeplink.Dossier, uri: Uri, stackBuilder: TaskStackBuilder) {
        // On tablets the dossier URI opens in a browser and nothing is added to the stack.
        if (activity.resources.getBoolean(R.bool.isTablet)) {
            openBrowser(activity, uri)
        } else {
            val nextIntent = DeeplinkLocation.createIntentWithDeeplink(activity, getStartActivity(activity), deeplink)
            // NEW_TASK together with CLEAR_TASK replaces any existing task, so the start activity
            // becomes the task's root.
            nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            stackBuilder.addNextIntent(nextIntent)
        }
    }

    /**
     * Resolves the handler for a bare https URL. If that handler is the default, its package is
     * used; otherwise the first activity found by the query is used. A null result leaves the
     * browser intent unpinned.
     */
    private fun getBrowserPackageName(activity: AppCompatActivity): String? {
        val browserActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
        val defaultResolveInfo = activity.packageManager.resolveActivity(browserActivityIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return if (defaultResolveInfo?.isDefault == true) {
            defaultResolveInfo.activityInfo?.packageName
        } else {
            val packageName = activity.packageManager.queryIntentActivities(browserActivityIntent, 0)
                .first().activityInfo.packageName
            packageName
        }
    }

    private fun launchArticleDetailDeeplink(activity: AppCompatActivity, deeplink: Deeplink.ArticleDetail, stackBuilder: TaskStackBuilder) {
        val articleUrl = deeplink.extractArticleUrl(activity)
        // The argument object is built from the article URL alone, with an empty storage path
        // prefix.
        val args = ArticleDetailRouteArguments.fromData(articleUrl = articleUrl, storagePathPrefix = "")
        val nextIntent = ArticleDetailDeeplinkActivity.createIntent(activity, args)
        nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // addNextIntentWithParentStack adds the manifest-declared parent activities below the
        // article screen.
        stackBuilder.addNextIntentWithParentStack(nextIntent)
    }

    private fun launchEditionDeeplink(activity: AppCompatActivity, deeplink: Deeplink.Edition, stackBuilder: TaskStackBuilder) {
        // AppFeatureProvider.conditional picks between CLEAR_TOP plus SINGLE_TOP and no flags,
        // depending on the app variant.
        val startFlags = AppFeatureProvider.getInstance(activity).conditional(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            0
        )
        stackBuilder.addNextIntentWithParentStack(
            DeeplinkLocation.createIntentWithDeeplink(activity, getStartActivity(activity), deeplink, startFlags)
        )
    }

    /**
     * PhoneMainActivity is chosen for the live variant and TabletIntermediateLoadActivity for the
     * edition variant.
     */
    private fun getStartActivity(activity: AppCompatActivity) =
        AppFeatureProvider.getInstance(activity).conditional<KClass<out AppCompatActivity>>(
            live = PhoneMainActivity::class,
            edition = TabletIntermediateLoadActivity::class
        )

    /**
     * Called once per launch whenever the intent carries a readable EXTRA_REFERRER.
     */
    fun trackReferrer(referrer: Uri)

    /**
     * The returned subtype selects the launch helper in handleValidDeeplink, and an Invalid result
     * launches nothing.
     */
    fun parseDeeplink(uri: Uri): Deeplink
}
