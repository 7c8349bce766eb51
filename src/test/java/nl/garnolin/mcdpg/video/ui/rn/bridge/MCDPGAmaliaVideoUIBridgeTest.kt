/*
 * Starts the older SDK and takes the video package's view manager registered as RNMCDPGVideo, then
 * creates a view from it. It sets a url media source from a JavaOnlyMap, as React Native hands
 * props over. The view's player must be the same object the pool returns for the key built from
 * the source. Dropping the view must release that player and clear it from the view.
 */
package nl.garnolin.mcdpg.video.ui.rn.bridge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.testing.OlderAmaliaSdk
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGVideoViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** React Native bridges: React Native creates the "RNMCDPGVideo" view and hands it a media source prop. */
@RunWith(AndroidJUnit4::class)
class MCDPGAmaliaVideoUIBridgeTest {

    @Test
    fun videoViewTakesThePoolsPlayerForItsSourceAndGivesItBackWhenDropped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        OlderAmaliaSdk.start(app)
        val reactContext = ReactApplicationContext(app)
        val manager = MCDPGAmaliaVideoUIPackage().createViewManagers(reactContext)
            .single { it.name == "RNMCDPGVideo" } as MCDPGVideoViewManager
        assertEquals("RNMCDPGAmaliaVideoUIModule", MCDPGAmaliaVideoUIPackage().createNativeModules(reactContext).single().name)

        val view = manager.createViewInstance(ThemedReactContext(reactContext, app))
        manager.setMediaSource(view, JavaOnlyMap.of("type", "url", "contentUri", "http://127.0.0.1:8765/media/v-1.mp4"))
        val pool = AmaliaKoinContext.get<PlayerManagerPool>()
        val player = view.playerManager!!
        // The pool returns the view's own player instead of a new one, which shows the view
        // registered it under the source type and content URI joined by a colon.
        assertSame(player, pool.getNewOrExistingPlayer(this, "url:http://127.0.0.1:8765/media/v-1.mp4", PlayerManagerType.Video))

        manager.onDropViewInstance(view)
        assertTrue(player.released)
        assertNull(view.playerManager)
    }
}
