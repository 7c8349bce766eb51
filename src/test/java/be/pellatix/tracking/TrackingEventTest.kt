package be.pellatix.tracking

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigConnectionManager
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.Platform
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.Structured
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** S3: the init config is fetched once the app starts, and a Tag Manager event reaches the tracker with its consent context. */
@RunWith(AndroidJUnit4::class)
class TrackingEventTest : LifecycleOwner {

    private val processLifecycle = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = processLifecycle

    private val initConfig = """{"initConfig":{"snowplow":{"endpoint":"https://collector.invalid","namespace":"edition",
        "trackerConfiguration":{"appIdAndroid":"edition-android"},
        "schema":{"trackingError":"iglu:test/error/1-0-0","userContext":"iglu:test/user/1-0-0","jsonConsent":"iglu:test/consent/1-0-0",
        "trackingSdk":"iglu:test/sdk/1-0-0","abTestContext":"iglu:test/ab/1-0-0"}}}}"""

    @Test
    fun structuredEventReachesTheTrackerWithConsent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val initServer = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(initConfig.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val responses = CopyOnWriteArrayList<TrackingResponse>()
        val handler = InitConfigHandler(
            context = context,
            platform = Platform(profileName = "edition"),
            environment = Environment.ACCEPTANCE,
            responseListener = object : TrackingResponseListener {
                override fun onEvent(event: TrackingResponse) {
                    responses.add(event)
                }
            },
            initialisationOptions = emptyList(),
            initConfigConnectionManager = InitConfigConnectionManager(HttpClient(initServer), InitConfigHandler.json),
            processLifecycle = processLifecycle,
        )
        handler.setConsent(TrackingConsent(analytics = true, marketing = false))
        processLifecycle.currentState = Lifecycle.State.STARTED
        waitFor { responses.any { it is TrackingResponse.Info.SdkIsInitialised } }

        TrackingEventsTransmitter().execute(mapOf("method" to "event", "setCategory" to "article", "setAction" to "share"))

        waitFor { responses.any { it == TrackingResponse.Info.StructuredEventTracked } }
        val (appId, event) = Snowplow.getTracker("edition")!!.trackedEvents.last()
        assertEquals("edition-android", appId)
        assertEquals("share", (event as Structured).action)
        val consent = event.entities.single { it.schema == "iglu:test/consent/1-0-0" }.data as Map<*, *>
        assertEquals(true, consent["is_analytics"])
        assertEquals(false, consent["is_marketing"])
        assertTrue(event.entities.any { it.schema == "iglu:test/sdk/1-0-0" })
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
