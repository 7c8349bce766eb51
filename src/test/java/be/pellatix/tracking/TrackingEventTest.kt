package be.pellatix.tracking

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.analytics.FirebaseAnalytics
import nl.pellatix.edition.debug.tracking.presentation.DebugTrackingActivity
import nl.pellatix.edition.testing.AppProcessHost
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.PrivacyGate
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * S3 through the app's start (with A17's tracking log): once the reader has chosen on the privacy gate, the home
 * page's screen view reaches Firebase (the stand-in) with the consent's user property, and in a debuggable build
 * the developer menu's tracking log announces it in its notification and lists it.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class TrackingEventTest {

    companion object {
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

    @Test
    fun screenViewReachesFirebaseAndTheTrackingLog() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = PrivacyGate.laterStart()
        PrivacyGate.choose(main, server)

        // Screen.texts lays the window out as frames would, so the home page composes and shows.
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Stadsraad stemt in met nieuw fietsplan" } })
        val firebase = FirebaseAnalytics.getInstance(app)
        assertNotNull(Screen.waitFor { firebase.loggedEvents.firstOrNull { it.first == "screen_info" } })
        assertEquals("true", firebase.userProperties["allow_personalized_ads"])

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = checkNotNull(notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Tracking Debugger" }) {
            "no tracking log notification"
        }
        val log = Robolectric.buildActivity(DebugTrackingActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertNotNull(Screen.waitFor { Screen.texts(log).firstOrNull { it == "screen_info" } })
    }
}
