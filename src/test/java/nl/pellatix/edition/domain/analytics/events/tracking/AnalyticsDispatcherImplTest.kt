/*
 * Builds AnalyticsDispatcherImpl with a real FirebaseTracker and fixed-answer or no-op
 * collaborators. It tracks a Firebase event before consent, expects nothing logged, then expects
 * exactly one log once marketing consent is set, which shows that the dispatcher holds the event
 * and delivers it on consent. The second test drives ListTeaserTrackingDelegateImpl through a
 * TrackingDelegate that only records events. It checks that a click's section_name comes from the
 * item's tracking data, not from the list's title.
 */
package nl.pellatix.edition.domain.analytics.events.tracking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import com.google.firebase.analytics.FirebaseAnalytics
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseNoOp
import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilterImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactoryImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTrackerNoop
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.integration.UserProfileHandler
import nl.pellatix.edition.integration.UserProfileSdkIntegration
import nl.pellatix.edition.list.teaser.data.analytics.ListTeaserTrackingDelegateImpl
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.viewdata.RawString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A tracking event handed to the dispatcher is queued until consent is given, then reaches Firebase.
 * A list teaser click reports the clicked item's section name.
 */
@RunWith(AndroidJUnit4::class)
class AnalyticsDispatcherImplTest {

    @Test
    fun firebaseEventReachesFirebaseOnceConsentIsSet() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // FirebaseAnalytics obtained from the Robolectric application context; loggedEvents is
        // read from it below.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Answers "" and false for every key and has an empty map, so no remote toggle is on.
        val configManager = object : ConfigManager {
            override fun getString(key: String) = ""
            override fun getBoolean(key: String) = false
            override val map = HashMap<String, Any?>()
        }
        // Returns one fixed user id and ignores every update.
        val idManager = object : IdManager {
            override fun getUserIds() = mapOf("dmoi" to "id-1")
            override fun setExternalUserIds(externalUserIds: Map<String, String>) = Unit
            override fun onConfigChanged(config: UserProfileConfig) = Unit
        }
        val dispatcher = AnalyticsDispatcherImpl(
            cimTracker = CimTrackerNoop(),
            configProvider = ConfigProvider(configManager),
            facebookTracker = null,
            firebaseTracker = FirebaseTracker(
                EventFactoryImpl(false, "test", "edition"),
                firebaseAnalytics,
                TrackDebugEventUseCaseNoOp(),
            ),
            lorroviaTracker = LorroviaTracker(context),
            userProfileSdkIntegration = UserProfileSdkIntegration(UserProfileHandler(idManager)),
            trackingEventFilter = TrackingEventFilterImpl { 0L },
        )

        // Tracked before any consent update.
        dispatcher.track(FirebaseTrackingEvent("event" to "article_share"))
        // Zero logs: the event is held back while consent is unknown.
        assertEquals(0, firebaseAnalytics.loggedEvents.count { it.first == "article_share" })

        // Marketing consent is given and CIM consent withheld; only the Firebase path is checked.
        dispatcher.updateConsent(isMarketingConsentGiven = true, isCimConsentGiven = false)

        // Exactly one log: the held event is delivered once on the consent update, not duplicated.
        assertEquals(1, firebaseAnalytics.loggedEvents.count { it.first == "article_share" })
    }

    @Test
    fun listTeaserClickReportsTheItemsSectionName() {
        val tracked = mutableListOf<TrackingEvent>()
        // Reports itself as scoped and records every event, so track's requiredScope never blocks
        // delivery.
        val delegate = ListTeaserTrackingDelegateImpl(object : TrackingDelegate {
            override fun isScoped() = true
            override fun setScope(scope: FirebaseTrackingEvent) = Unit
            override fun updatePageViewId(pageViewId: String) = Unit
            override fun track(trackingEvent: TrackingEvent, requiredScope: Boolean) {
                tracked += trackingEvent
            }
        })
        val item = ListTeaserItemViewData(
            title = "Nieuw kabinet beëdigd",
            label = null,
            subLabel = null,
            premiumLabelViewData = PremiumLabelViewData.None,
            image = null,
            hasShortUrgencyDivider = false,
            isNumbered = false,
            isUrgent = false,
            publishedAt = null,
            excludeFromReadState = false,
            readHistory = TeaserReadHistory.Disabled,
            trackingData = TeaserTrackingViewData(sectionName = "Politiek", sectionPosition = 2, teaserPosition = 1, uamBrandId = null),
            contentDescription = RawString("Nieuw kabinet beëdigd"),
            shortId = "a1",
            externalUrl = null,
            gameId = null,
        )

        // The first argument is the list's title, "Bewaarde artikelen"; the item carries its own
        // section name.
        delegate.trackListInteraction(ListInteraction.ItemClick("Bewaarde artikelen", item, 1, 1))

        // single() fails unless the click produced exactly one event; the cast fails if that event
        // is not a FirebaseTrackingEvent.
        assertEquals("Politiek", (tracked.single() as FirebaseTrackingEvent).dataMap()["section_name"])
    }
}
