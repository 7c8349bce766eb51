package nl.pellatix.edition.ui.contentblocker

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.legacy.SeductionSdkModuleFactory
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.util.UriHandler
import nl.pellatix.seduction.sdk.SeductionSdk
import nl.pellatix.seduction.ui.contentblocker.ContentBlockerActivity
import nl.pellatix.seduction.ui.contentblocker.ContentBlockerNavigationState

/**
 * Overriding the [SeductionSdk.ContentBlockerNavigationHandler] to react to lifecycle events.
 * This makes it possible to track if the user started a content block subflow (i.e. a login flow,
 * a subscribe flow, etc.) and then return to the original content when the user is back on the
 * content block activity.
 *
 * @param activity The content block activity.
 * @param originalIntent The intent that is started again once the user returns from a completed subflow.
 */
abstract class SelectivesContentBlockerNavigationHandler(
    private val activity: ContentBlockerActivity,
    private val originalIntent: Intent
) : SeductionSdk.ContentBlockerNavigationHandler,
    LifecycleObserver {

    // The subflow that the user is currently in
    private var subNavigationState: ContentBlockerNavigationState? = null

    /**
     * Created on first use.
     */
    private val seductionSdk: SeductionSdk by lazy {
        SeductionSdkModuleFactory.getInstance(activity.application)
    }

    /**
     * Runs on every resume of the activity, including the return from a subflow, once this handler
     * observes its lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun handleOnResume() {
        // When the user logs in or buys a subscription and then
        // presses back, they should end up back on their content
        // instead of back to the start of the article
        val loggedIn = AuthorizationRepository.getInstance(activity.applicationContext).isLoggedIn()

        // A login or subscribe subflow counts as finished only when the user is now logged in;
        // otherwise the state stays set and the blocker remains.
        val backToLogin = loggedIn
            && isSubNavState(ContentBlockerNavigationState.AuthenticateNavigationState::class.java)

        val backToSubscription = loggedIn
            && isSubNavState(ContentBlockerNavigationState.SubscribeNavigationState::class.java)

        val startContent = backToLogin || backToSubscription

        if (startContent) {
            // Cleared first so a later resume cannot reopen the content a second time.
            setSubNavState(null)
            // Reopening the content and finishing without animation makes the blocker disappear as
            // if the user never left.
            activity.startActivity(originalIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION))

            activity.finishWithoutAnimation()
        } else {

            val shouldStartSubscriptionFlow = !loggedIn
                && isSubNavState(ContentBlockerNavigationState.SubscribeNavigationState::class.java)

            if (shouldStartSubscriptionFlow) {
                handleAuthenticationFlow()
            }
        }
    }

    override fun handleAuthenticationFlow() {
        // The state is recorded before the screen starts, so the next resume knows which subflow
        // the user returns from.
        setSubNavState(ContentBlockerNavigationState.AuthenticateNavigationState)
        activity.startActivity(Intent(activity, getLoginActivityClass()))
    }

    override fun handleSubscriptionFlow(url: String?) {
        setSubNavState(
            ContentBlockerNavigationState.SubscribeNavigationState(url)
        )
        activity.startActivity(Intent(activity, getSubscriptionActivityClass()))
    }

    override fun handleSubscriptionInfoFlow() {
        setSubNavState(ContentBlockerNavigationState.SubscriptionInfoNavigationState)
        seductionSdk.openSubscriptionInfo(activity, getSubscriptionInfoActivityClass())
    }

    override fun handleWebPage(url: String?) {
        setSubNavState(
            ContentBlockerNavigationState.WebViewNavigationState(url)
        )

        // A null url still records the web view state but opens nothing.
        if (url != null) {
            val intent = UriHandler.getInstance(activity).createCustomTagIntent(url)
            activity.startActivity(intent)
        } else {
            Tolbaaken.log { error("Impossible: startWebViewActivity called with an empty url.") }
        }
    }

    private fun setSubNavState(newState: ContentBlockerNavigationState?) {
        subNavigationState = newState
    }

    /**
     * Compares exact runtime classes, so a subclass of the given state does not match; with no
     * state set the result is false.
     */
    private fun isSubNavState(state: Class<out ContentBlockerNavigationState>) =
        subNavigationState?.let { it::class.java == state } ?: false

    private val analyticsDispatcher: AnalyticsDispatcher by lazy { AnalyticsDispatcher.getInstance(activity) }

    abstract fun getLoginActivityClass(): Class<*>

    abstract fun getSubscriptionActivityClass(): Class<*>

    abstract fun getSubscriptionInfoActivityClass(): Class<*>
}
