/*
 * Turns a paywall destination into one navigation step on the given activity. Login, deeplink and
 * URL destinations go through the shared Router, and logout goes through the authentication
 * helper. Dismiss finishes the activity, and the subscription screens are started with explicit
 * intents. Navigate and WebView destinations with a null url do nothing.
 */
package nl.pellatix.edition.ui.marketingposition

import android.app.Activity
import android.content.Intent
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.SubscriptionInfoActivity
import nl.pellatix.edition.ui.subscription.SubscriptionActivity

class PayWallRouterImpl(
    private val router: Router,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val isLoggedInUseCase: IsLoggedInUseCase
) : PayWallRouter {
    override suspend fun navigateTo(
        activity: Activity,
        destination: PayWallRouter.Destination
    ) {
        when (destination) {
            PayWallRouter.Destination.Login -> navigateToLogin(activity)
            PayWallRouter.Destination.Logout -> authenticationFlowHelper.logoutNoDialog()
            // Dismiss closes only the hosting activity; no result is set for whoever started it.
            PayWallRouter.Destination.Dismiss -> activity.finish()
            PayWallRouter.Destination.LinkSubscription -> navigateToLinkSubscription(activity)
            is PayWallRouter.Destination.Subscribe -> navigateToSubscribe(activity, destination)
            is PayWallRouter.Destination.Navigate -> destination.url?.let { router.navigateTo(activity, Router.Destination.Deeplink(it, false)) }
            is PayWallRouter.Destination.WebView -> destination.url?.let { router.navigateTo(activity, Router.Destination.Url(it)) }
        }
    }

    /**
     * isLoggedIn is read from the use case at the moment of navigation rather than stored in this
     * class, and the medium is always TEMPTATION.
     */
    private fun navigateToLogin(activity: Activity) {
        router.navigateTo(
            activity,
            Router.Destination.Login(
                onboardingFlow = false,
                isLoggedIn = isLoggedInUseCase(),
                loginMedium = LoginMedium.TEMPTATION,
            )
        )
    }

    /**
     * Opens the subscription info screen with a plain explicit intent that carries no extras.
     */
    private fun navigateToLinkSubscription(activity: Activity) {
        val intent = Intent(activity, SubscriptionInfoActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * The Subscribe destination's url is handed to the subscription screen's intent factory
     * together with the activity class to launch.
     */
    private fun navigateToSubscribe(activity: Activity, destination: PayWallRouter.Destination.Subscribe) {
        activity.startActivity(
            SubscriptionActivity.createIntent(
                SubscriptionActivity::class.java,
                activity,
                destination.url,
            )
        )
    }
}
