package nl.garnolin.mcdpg.amalia.tracking

import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.settle
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.TrackingObserverPool
import nl.pellatix.edition.domain.analytics.events.tracking.AnalyticsDispatcherImpl
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.integration.AmaliaTrackingObserver
import nl.pellatix.edition.testing.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The app's start registers its AmaliaTrackingObserver with the SDK's observer pool, and an event the
 * SDK's audio player tracks (a played podcast episode) reaches the app's analytics as an "event" of that name
 * with the SDK's parameters (held in the analytics queue until the reader's consent is known).
 */
@RunWith(AndroidJUnit4::class)
class AmaliaTrackingObserverTest {

    @Test
    fun playerEventReachesTheAppsAnalytics() {
        val server = StandInServer.start(8765)
        try {
            val pool = AmaliaKoinContext.instance.requireKoin("test").get<TrackingObserverPool>()
            val observer = pool.observers.filterIsInstance<AmaliaTrackingObserver>().single()
            val analytics = AmaliaTrackingObserver::class.java.getDeclaredField("analyticsDispatcher")
                .apply { isAccessible = true }.get(observer) as AnalyticsDispatcherImpl

            MCDPGAudioLauncher.create().launchPodcast(
                mcId = "ep-101",
                autoPlay = false,
                playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.Unknown,
                // The launcher's shouldTrack is its paywall check (requireAuth); the player tracks either way.
                shouldTrack = false,
            )
            fun played() = analytics.getQueuedEvents().filterIsInstance<FirebaseTrackingEvent>()
                .map { it.dataMap() }.firstOrNull { it["event"] == "player_play" }
            settle { played() != null }

            val event = played()
            assertTrue(analytics.getQueuedEvents().toString(), event != null)
            assertEquals("ep-101", event!!["player_content_id"])
        } finally {
            server.stop()
        }
    }
}
