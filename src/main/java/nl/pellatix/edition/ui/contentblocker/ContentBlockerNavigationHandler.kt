package nl.pellatix.edition.ui.contentblocker

import android.content.Intent
import nl.pellatix.edition.ui.auth.LoginActivity
import nl.pellatix.edition.ui.subscription.SubscriptionActivity
import nl.pellatix.seduction.ui.contentblocker.ContentBlockerActivity
import nl.pellatix.edition.subscription.ui.subscription.SubscriptionInfoActivity
import kotlin.reflect.KClass

/**
 * SelectivesContentBlockerNavigationHandler for use with the intermediate navigation state model.
 *
 * @param loginActivityClass Activity class for the login flow in this app.
 * @param subscriptionActivity Activity class for the subscription flow in this app.
 * @param subscriptionInfoActivity Activity class for the subscription info screen flow in this app.
 * @param activity passed on to the parent class.
 * @param originalIntent passed on to the parent class.
 */
internal class ContentBlockerNavigationHandler(
    private val loginActivity: KClass<LoginActivity>,
    private val subscriptionsActivity: KClass<out SubscriptionActivity>,
    private val subscriptionInfoActivity: KClass<out SubscriptionInfoActivity>,
    contentBlockerActivity: ContentBlockerActivity,
    originalIntent: Intent
) : SelectivesContentBlockerNavigationHandler(contentBlockerActivity, originalIntent) {

    /**
     * Hands the parent the Java Class objects it needs to build explicit Intents and call the SDK.
     */
    override fun getLoginActivityClass() = loginActivity.java

    /**
     * The out variance lets a subclass of SubscriptionActivity be supplied, while login must be
     * exactly LoginActivity.
     */
    override fun getSubscriptionActivityClass() = subscriptionsActivity.java

    override fun getSubscriptionInfoActivityClass() = subscriptionInfoActivity.java
}
