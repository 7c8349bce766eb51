package nl.garnolin.mcdpg.amalia.audio.playback

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.settle
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.visibleTexts
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * M2 (play audio through the SDK's player) and M4 (the miniplayer shows the playing item): a podcast
 * episode is launched as the app's router launches it, the SDK fetches it from the stand-in server and
 * plays it in its media-session service, and the miniplayer the app's MainActivity hosts shows it.
 */
@RunWith(AndroidJUnit4::class)
class AmaliaAudioPlaybackTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        server = StandInServer.start(8765)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun launchedPodcastPlaysAndShowsInTheMiniplayer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(Looper.getMainLooper()).idle()

        MCDPGAudioLauncher.create().launchPodcast(
            mcId = "ep-101",
            autoPlay = false,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.Unknown,
            shouldTrack = false,
        )

        // The SDK's own connection to its player, as the miniplayer and the full-screen page use it.
        var item: MediaItem? = null
        val controllers = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaMediaControllerProvider>()
        settle {
            controllers.withController { item = it.currentMediaItem }
            item != null
        }
        assertEquals("Maandag: de begroting", item?.mediaMetadata?.title?.toString())
        assertTrue(item?.localConfiguration?.uri.toString().endsWith("/media/audio/ep-101.wav"))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MCDPGMiniplayerHost() }
        settle { "Maandag: de begroting" in visibleTexts(activity.window.decorView) }
        assertTrue(visibleTexts(activity.window.decorView).toString(), "Maandag: de begroting" in visibleTexts(activity.window.decorView))
    }
}
