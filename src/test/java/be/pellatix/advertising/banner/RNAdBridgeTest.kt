package be.pellatix.advertising.banner

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.Platform
import be.pellatix.advertising.banner.interstitial.RNInterstitialModule
import be.pellatix.advertising.banner.view.Ad
import be.pellatix.advertising.banner.view.AdViewManager
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.queue.MessageQueueThread
import com.facebook.react.bridge.queue.ReactQueueConfiguration
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import nl.pellatix.edition.testing.StandInServer
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * React Native bridges, called as React Native calls them: the ad package's "Ad" view loads a slot through the
 * SDK (init config from the stand-in server) and tells JavaScript the network filled nothing; its interstitial module
 * rejects a load that fills nothing and a show with nothing loaded.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [RNAdBridgeTest.JavaArguments::class, RNAdBridgeTest.NoNativeArray::class], instrumentedPackages = ["com.facebook.react.bridge"])
class RNAdBridgeTest {

    /** React Native's maps are native; here JavaScript's arguments are plain Java maps. */
    @Implements(Arguments::class)
    class JavaArguments {
        companion object {
            @JvmStatic @Implementation
            fun createMap(): WritableMap = JavaOnlyMap()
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

    /** The promise JavaScript waits on: records the call (resolve or reject) and its arguments. */
    private fun promise(answers: MutableList<Any?>) = Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
        answers.add(method.name); answers.addAll(args.orEmpty()); null
    } as Promise

    /** A stand-in of [T] whose calls go to [answer] (name and arguments); false for a Boolean it is not told. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args.orEmpty()) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    fun adViewLoadsItsSlotAndTellsJavaScriptThatNothingFilled() {
        val server = StandInServer.start(8765)
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // The JavaScript side of the bridge: the events the view sends (name and arguments).
            val events = mutableListOf<Pair<String, WritableMap>>()
            val emitter = fake<RCTEventEmitter> { name, args -> if (name == "receiveEvent") events.add(args[1] as String to args[2] as WritableMap); null }
            val queues = fake<ReactQueueConfiguration> { _, _ -> fake<MessageQueueThread>() }
            val catalyst = fake<CatalystInstance> { name, _ -> if (name == "getReactQueueConfiguration") queues else if (name == "getJSModule") emitter else null }
            val reactContext = ReactApplicationContext(activity.application).apply { initializeWithInstance(catalyst); onHostResume(activity) }
            // The older Config facade holds the SDK's handler that the view manager's views load through.
            var sdkReady = false
            be.pellatix.advertising.banner.Config.initConfigHandler = InitConfigHandler(
                context = activity.application, platform = Platform("edition-android"), environment = Environment.PRODUCTION,
                initialisationOptions = emptyList(), imageLoader = null, sdkInitialized = { sdkReady = true }, processLifecycle = activity.lifecycle,
            )
            waitFor { sdkReady }

            val manager = AdPackage().createViewManagers(reactContext).single() as AdViewManager
            assertEquals("Ad", manager.name)
            // The slot's config as JavaScript passes it in the view's "properties" (numbers arrive as doubles).
            val slot = JavaOnlyMap.of("provider", "xandr", "slotName", "feed_1", "inventoryCodeAndroid", "standin_feed",
                "sizes", listOf(mapOf("width" to 320.0, "height" to 250.0)))
            val view = manager.createView(7, ThemedReactContext(reactContext, activity), ReactStylesDiffMap(JavaOnlyMap.of("properties", slot)), null, null) as Ad

            assertTrue(view.getChildAt(0) is AdContainer)
            waitFor { events.any { it.first == "onFailure" } }
            // The SDK reports the networks' answers as one failure (code 27): the slot's network filled nothing.
            val failure = events.first { it.first == "onFailure" }.second
            assertEquals(27, failure.getInt("code"))
            assertTrue(failure.getString("message"), failure.getString("message")!!.contains("NO_FILL"))
        } finally {
            server.stop()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun interstitialIsRejectedWhenTheNetworkFillsNothing() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reactContext = ReactApplicationContext(activity.application).apply { onHostResume(activity) }
        val module = AdPackage().createNativeModules(reactContext).single() as RNInterstitialModule
        assertEquals("RNInterstitialManager", module.name)

        val loaded = mutableListOf<Any?>()
        module.loadAd("/standin/interstitial", promise(loaded))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("reject", "3"), loaded.take(2))

        val shown = mutableListOf<Any?>()
        module.showInterstitial(promise(shown))
        assertEquals(listOf("reject", "28"), shown.take(2))
        assertEquals("AdNotPreLoaded", (shown[2] as WritableMap).getString("type"))
    }
}
