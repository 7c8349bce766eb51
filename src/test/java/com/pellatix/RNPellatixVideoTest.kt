package com.pellatix

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.queue.MessageQueueThread
import com.facebook.react.bridge.queue.ReactQueueConfiguration
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.pellatix.videoplayer.ExoplayerFactory
import com.pellatix.videoplayer.player.ExoPlayerImaImpl
import com.pellatix.videoplayer.player.ExoPlayerImpl
import nl.pellatix.edition.testing.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Video player library, called as React Native calls it: the package's "RNPellatixVideo" view is given a
 * source on the stand-in server, plays it and tells JavaScript the item started, with its production info; its
 * control bar's play/pause button then pauses it. Its players' IMA ads provider sets the ad player's volume for the
 * next ad on a mute or unmute between ads.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [RNPellatixVideoTest.JavaArguments::class, RNPellatixVideoTest.NoNativeArray::class], instrumentedPackages = ["com.facebook.react.bridge"])
class RNPellatixVideoTest {

    /** React Native's maps are native; here JavaScript's arguments are plain Java maps and arrays. */
    @Implements(Arguments::class)
    class JavaArguments {
        companion object {
            @JvmStatic @Implementation
            fun createMap(): WritableMap = JavaOnlyMap()

            @JvmStatic @Implementation
            fun createArray(): WritableArray = JavaOnlyArray()
        }
    }

    /** The bridge's native array library is not loaded here (the bridge's interfaces name the class). */
    @Implements(className = "com.facebook.react.bridge.NativeArray")
    class NoNativeArray {
        companion object {
            @JvmStatic @Implementation
            fun __staticInitializer__() {}
        }
    }

    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args.orEmpty()) } as T

    @Test
    fun videoViewPlaysItsSourceAndTellsJavaScriptTheItemStarted() {
        val server = StandInServer.start()
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // The JavaScript side: the events the view sends to its tag (name and data).
            val events = mutableListOf<Pair<String, WritableMap>>()
            val emitter = fake<RCTEventEmitter> { name, args -> if (name == "receiveEvent" && args[0] == 11) events.add(args[1] as String to args[2] as WritableMap); null }
            val queues = fake<ReactQueueConfiguration> { _, _ -> fake<MessageQueueThread>() }
            val catalyst = fake<CatalystInstance> { name, _ -> if (name == "getReactQueueConfiguration") queues else if (name == "getJSModule") emitter else null }
            val reactContext = ReactApplicationContext(activity.application).apply { initializeWithInstance(catalyst); onHostResume(activity) }

            val manager = RNPellatixVideoPackage().createViewManagers(reactContext).single() as RNPellatixVideoViewManager
            assertEquals("RNPellatixVideo", manager.name)
            val src = server.baseUrl + "media/video/v-1.wav"
            val view = manager.createView(11, ThemedReactContext(reactContext, activity),
                ReactStylesDiffMap(JavaOnlyMap.of("src", JavaOnlyMap.of("uri", src, "autoPlay", true))), null, null)

            waitFor({ events.map { it.first } }) { events.any { it.first == "onItemStarted" } }
            val data = events.first { it.first == "onItemStarted" }.second.getMap("data")!!
            assertEquals(src, data.getString("srcUri"))
            assertEquals("READY", data.getString("playbackState"))

            // With no ad, the control bar's play/pause button pauses the item.
            view.exoplayer!!.controls!!.getTogglePlaybackButton()!!.performClick()
            waitFor({ events.map { it.first } }) { events.any { it.first == "onItemPause" } }
        } finally {
            server.stop()
        }
    }

    @Test
    fun anUnmuteBetweenAdsGivesTheNextAdItsVolumeBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val player = ExoPlayerImaImpl(activity.application, false, object : ExoPlayerImpl.OnReleaseListener {
            override fun onRelease(player: ExoPlayerImpl) {}
        })
        // The ads provider makes its ad player in the ads' container of the player's control bar.
        player.controls = player.createControls(FrameLayout(activity))
        val ads = player.createAdsProvider()
        // No ad is showing: muted, then unmuted again.
        ads.setIsMuted(true)
        ads.setIsMuted(false)
        // IMA reads the next ad's volume from the ad player.
        assertEquals(100, ExoplayerFactory.getInstance(activity).exoAdPlayer!!.getVolume())
    }

    private fun waitFor(seen: () -> Any, condition: () -> Boolean) {
        repeat(400) {
            // The player's clock is the looper's: advancing it lets the playback thread's scheduled work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; JavaScript got ${seen()}")
    }
}
