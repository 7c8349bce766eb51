/*
 * Defines what a content blocker screen gets from its delegate: an exit animation, a navigation
 * handler, the SDK's navigation handler and analytics. The of function takes the original intent
 * from the activity's extras and lets AppFeatureProvider.conditional choose between a live and an
 * edition implementation. The two implementations differ only in their subscription screens and
 * their exit animation. Each one builds its navigation handler and analytics lazily on first
 * access.
 */
package nl.pellatix.edition.ui.contentblocker

import android.content.Intent

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ClassFactoryHolder
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.ui.auth.LoginActivity
import nl.pellatix.edition.ui.subscription.EditionSubscriptionActivity
import nl.pellatix.edition.ui.subscription.LiveSubscriptionActivity
import nl.pellatix.seduction.sdk.SeductionSdk
import nl.pellatix.seduction.ui.contentblocker.ContentBlockerActivity

interface ContentBlockerActivityDelegate {
    val exitAnim: Int
    val navigationHandler: SelectivesContentBlockerNavigationHandler
    val contentBlockerNavigationHandler: SeductionSdk.ContentBlockerNavigationHandler
        get() = navigationHandler
    val contentBlockerAnalytics: SeductionSdk.ContentBlockerAnalytics

    fun logWarning(message: String, t: Throwable?) {
        // When no Tolbaaken logger is set, the warning is dropped.
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, message, t, TolbaakenLogLevel.Warn) }
    }

    companion object {
        fun of(activity: ContentBlockerActivity): ContentBlockerActivityDelegate {
            // requireNotNull throws IllegalArgumentException with this message if the intent or
            // its PARAM_ORIGINAL_INTENT extra is missing.
            val originalIntent = requireNotNull(
                    activity.intent?.getParcelableExtra<Intent>("PARAM_ORIGINAL_INTENT")
            ) {
                "Activity does not have expected extras"
            }

            // Kotlin evaluates both arguments before conditional runs, so both implementations are
            // constructed. Because their members are lazy, constructing one only stores the
            // activity and the intent.
            return AppFeatureProvider.getInstance(activity).conditional(
                    ContentBlockerActivityDelegateLiveImpl(activity, originalIntent),
                    ContentBlockerActivityDelegateEditionImpl(activity, originalIntent)
            )
        }
    }

    private class ContentBlockerActivityDelegateLiveImpl(
            val activity: ContentBlockerActivity,
            val intent: Intent
    ) : ContentBlockerActivityDelegate {
        /**
         * Built once, on first access, using the live subscription screens.
         */
        override val navigationHandler: SelectivesContentBlockerNavigationHandler by lazy {
            ContentBlockerNavigationHandler(
                    loginActivity = LoginActivity::class,
                    subscriptionsActivity = LiveSubscriptionActivity::class,
                    subscriptionInfoActivity = LiveSubscriptionInfoActivity::class,
                    contentBlockerActivity = activity,
                    originalIntent = intent
            )
        }

        override val contentBlockerAnalytics: SeductionSdk.ContentBlockerAnalytics by lazy {
            SelectivesContentBlockerAnalyticsHandlerImpl(
                    ClassFactoryHolder[AnalyticsDispatcher::class.java].instance(activity.applicationContext)
            )
        }

        /**
         * The live screen slides out to the right, while the edition screen slides out to the
         * bottom.
         */
        override val exitAnim = R.anim.slide_out_to_right
    }

    private class ContentBlockerActivityDelegateEditionImpl(
            val activity: ContentBlockerActivity,
            val intent: Intent
    ) : ContentBlockerActivityDelegate {
        /**
         * Built once, on first access, using the edition subscription screens.
         */
        override val navigationHandler: SelectivesContentBlockerNavigationHandler by lazy {
            ContentBlockerNavigationHandler(
                    loginActivity = LoginActivity::class,
                    subscriptionsActivity = EditionSubscriptionActivity::class,
                    subscriptionInfoActivity = EditionSubscriptionInfoActivity::class,
                    contentBlockerActivity = activity,
                    originalIntent = intent
            )
        }

        override val contentBlockerAnalytics: SeductionSdk.ContentBlockerAnalytics by lazy {
            SelectivesContentBlockerAnalyticsHandlerImpl(
                    ClassFactoryHolder[AnalyticsDispatcher::class.java].instance(activity.applicationContext)
            )
        }

        override val exitAnim = R.anim.slide_out_to_bottom
    }
}
