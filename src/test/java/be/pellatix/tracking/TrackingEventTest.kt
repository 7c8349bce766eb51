package be.pellatix.tracking

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.tracking.builder.TrackingEventBuilder
import com.google.android.gms.tagmanager.CustomTagProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.controller.TrackerController
import nl.pellatix.edition.debug.tracking.presentation.DebugTrackingActivity
import nl.pellatix.edition.testing.AppProcessHost
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.PrivacyGate
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Through the app's start (with the developer menu's tracking log): once the reader has chosen on the privacy gate, the home
 * page's screen view reaches Firebase (the stand-in) with the consent's user property, and in a debuggable build
 * the developer menu's tracking log announces it in its notification and lists it. Handed on by Tag Manager to the
 * tracking SDK's custom tag, the event reaches the SDK's tracker (the Snowplow stand-in) with the reader's choice.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class TrackingEventTest {

    companion object {
        /** The tracking SDK's Snowplow namespace (the stand-in server's tracking config). */
        private const val NAMESPACE = "edition"

        /** A debuggable build from the app's start: the tracking log records what Firebase gets. */
        @JvmField
        @ClassRule
        val debuggable: TestRule = object : ExternalResource() {
            override fun before() {
                System.setProperty(AppProcessHost.DEBUGGABLE, "true")
            }
        }
    }

    private val server = StandInServer.start(8765)
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.stop()

    /** Firebase (the stand-in) is one per class loader: an earlier test's events are dropped. */
    @Before
    fun forgetEarlierEvents() = FirebaseAnalytics.getInstance(app).loggedEvents.clear()

    @Test
    fun screenViewReachesFirebaseAndTheTrackingLog() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val earlier = Snowplow.getTracker(NAMESPACE)
        val main = PrivacyGate.laterStart()
        PrivacyGate.choose(main, server)

        val screenInfo = homePageScreenView(main)
        assertEquals("true", FirebaseAnalytics.getInstance(app).userProperties["allow_personalized_ads"])
        assertEquals(true, tagManagerHandsOn(screenInfo, earlier)["is_analytics"])

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = checkNotNull(notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Tracking Debugger" }) {
            "no tracking log notification"
        }
        val log = Robolectric.buildActivity(DebugTrackingActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertNotNull(Screen.waitFor { Screen.texts(log).firstOrNull { it == "screen_info" } })
    }

    @Test
    fun refusedConsentReachesTheTrackingSdk() {
        val earlier = Snowplow.getTracker(NAMESPACE)
        val main = PrivacyGate.laterStart()
        PrivacyGate.choose(main, server, accept = false)

        assertEquals(false, tagManagerHandsOn(homePageScreenView(main), earlier)["is_analytics"])
    }

    @Test
    fun castNumberPastTheIntRangeKeepsItsValue() {
        val event = TrackingEventBuilder.build(mapOf("method" to "event", "time" to """{"value":1700000000000,"type":"NUMBER"}"""))
        assertEquals(1700000000000L, event.parameters["time"])
    }

    /** The parameters of the home page's screen view, as Firebase gets them once the reader has chosen. */
    private fun homePageScreenView(main: Activity): Bundle {
        // Screen.texts lays the window out as frames would, so the home page composes and shows.
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Stadsraad stemt in met nieuw fietsplan" } })
        val firebase = FirebaseAnalytics.getInstance(app)
        return checkNotNull(Screen.waitFor { firebase.loggedEvents.firstOrNull { it.first == "screen_info" } }?.second)
    }

    /**
     * Tag Manager's part (the host that loads the tracking SDK's custom tag): builds the tag by its class, as a
     * container names it, and hands it [event]'s parameters. Gives the consent context of the event that this
     * start's tracker (not [earlier], an earlier test's) then holds.
     */
    private fun tagManagerHandsOn(event: Bundle, earlier: TrackerController?): Map<*, *> {
        val tracker = checkNotNull(Screen.waitFor(20) { Snowplow.getTracker(NAMESPACE)?.takeIf { it !== earlier } }) { "no tracking SDK" }
        val tag = Class.forName("be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter")
            .getDeclaredConstructor().newInstance() as CustomTagProvider
        @Suppress("DEPRECATION")
        tag.execute(event.keySet().mapNotNull { key -> event.get(key)?.let { key to it } }.toMap())
        val consent = tracker.trackedEvents.single().second.entities.single { "/consent/" in it.schema }
        return consent.data as Map<*, *>
    }
}
