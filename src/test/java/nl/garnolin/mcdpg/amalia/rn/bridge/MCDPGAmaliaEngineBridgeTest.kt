/*
 * Starts the older SDK with OlderAmaliaSdk and takes PlayerManagerPool from its Koin. It asks the
 * pool for one video and one audio player under separate ids and gives each a source. It then
 * builds the engine module as React Native would, through the package's createNativeModules, and
 * calls stopAllVideos. After running the main looper, only the video player must be released.
 */
package nl.garnolin.mcdpg.amalia.rn.bridge

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.ReactApplicationContext
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.testing.OlderAmaliaSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** React Native bridges: JavaScript stops all videos through the engine module, as React Native calls it. */
@RunWith(AndroidJUnit4::class)
class MCDPGAmaliaEngineBridgeTest {

    @Test
    fun stopAllVideosReleasesTheVideoPlayersOfThePoolOnly() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        OlderAmaliaSdk.start(app)
        val pool = AmaliaKoinContext.get<PlayerManagerPool>()
        val video = pool.getNewOrExistingPlayer(this, "video-1", PlayerManagerType.Video).apply {
            src = UrlMediaSource(contentUri = "http://127.0.0.1:8765/media/video.mp4")
        }
        val audio = pool.getNewOrExistingPlayer(this, "audio-1", PlayerManagerType.Audio).apply {
            src = MyChannelsPodcastMediaSource(id = "p-1")
        }

        // single fails unless the package returns exactly one native module.
        val module = MCDPGAmaliaEnginePackage().createNativeModules(ReactApplicationContext(app)).single() as MCDPGAmaliaEngineModule
        assertEquals("RNMCDPGAmaliaModule", module.name)
        module.stopAllVideos()
        // Idling the main looper runs any work that stopAllVideos posted to the main thread before
        // released is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(video.released)
        assertFalse(audio.released)
    }
}
