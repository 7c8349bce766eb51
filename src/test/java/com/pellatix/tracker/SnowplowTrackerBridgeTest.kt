/*
 * Builds a Snowplow Tracker whose emitter uses an in-memory EventStore, hands it to
 * MCDPGSnowplowTrackerHandler as the platform tracker source, then sends a structured event
 * through the React module. The test polls until the store has a payload and reads its category,
 * action and label fields.
 */
package com.pellatix.trackerproperties

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.EmitterEvent
import com.snowplowanalytics.snowplow.tracker.payload.Payload
import com.snowplowanalytics.snowplow.tracker.storage.EventStore
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** React Native bridges: JavaScript tracks a structured event through the Snowplow tracker module. */
@RunWith(AndroidJUnit4::class)
class SnowplowTrackerBridgeTest {

    @Test
    fun trackedEventReachesThePlatformTracker() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The tracker's event store: what it keeps to send.
        val stored = CopyOnWriteArrayList<Map<*, *>>()
        // add records each payload's map for the assertion, while the store reports zero size, no
        // emittable events and success on every removal.
        val store = object : EventStore {
            override fun add(payload: Payload) { stored.add(payload.map) }
            override fun removeEvent(id: Long) = true
            override fun removeEvents(ids: MutableList<Long>) = true
            override fun removeAllEvents() = true
            override fun getSize() = 0L
            override fun getEmittableEvents(queryLimit: Int) = emptyList<EmitterEvent>()
        }
        val tracker = Tracker.init(
            Tracker.TrackerBuilder(Emitter.EmitterBuilder("127.0.0.1:8765", app).eventStore(store).build(), "edition", "edition-android", app).build()
        )
        MCDPGSnowplowTrackerHandler.setPlatformSnowPlowTrackerSource { tracker }

        val module = MCDPGSnowplowTrackerPackage().createNativeModules(ReactApplicationContext(app)).single() as MCDPGSnowplowTrackerModule
        module.track(JavaOnlyMap.of("category", "article", "action", "share", "label", "a-1"))

        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s; once a payload
        // is stored, the remaining rounds do nothing.
        repeat(200) { if (stored.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // single() fails if the event was stored more than once; se_ca, se_ac and se_la are the
        // Snowplow structured event's category, action and label.
        assertEquals(listOf("article", "share", "a-1"), stored.single().let { listOf(it["se_ca"], it["se_ac"], it["se_la"]) })
    }
}
