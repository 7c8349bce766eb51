package be.pellatix.advertising.banner

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.banner.interstitial.RNInterstitialModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/** React Native bridges (O1): JavaScript loads and shows an interstitial through the ad package's module. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [RNAdBridgeTest.JavaArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class RNAdBridgeTest {

    /** React Native's maps are native; here JavaScript's arguments are plain Java maps. */
    @Implements(Arguments::class)
    class JavaArguments {
        companion object {
            @JvmStatic @Implementation
            fun createMap(): WritableMap = JavaOnlyMap()
        }
    }

    /** The promise JavaScript waits on: records the call (resolve or reject) and its arguments. */
    private fun promise(answers: MutableList<Any?>) = Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
        answers.add(method.name); answers.addAll(args.orEmpty()); null
    } as Promise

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
