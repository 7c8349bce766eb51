package nl.garnolin.mcdpg.amalia.video.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * M6: the video embed of an article loads its production from the stand-in server and shows its thumbnail;
 * a tap plays it in the SDK's video player, as plain video: the ad-tag stand-in has no ad for it.
 *
 * The player's thread runs in real time but waits on the looper clock, and Robolectric's audio track takes the
 * stand-in's two seconds of sound at once: each step of the clock can bring the end, on which the SDK destroys the
 * player. So the clock moves only frame by frame until the tap's frame creates the player, then stands still.
 */
@RunWith(AndroidJUnit4::class)
class VideoEmbedTest {

    @Test
    fun tappedEmbedPlaysTheVideoWithoutAnAd() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        val server = StandInServer.start(8765)
        try {
            val key = MCDPGVideoPlayerKey()
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                MCDPGVideoEmbed(
                    productionId = "v-1",
                    adProperties = MCDPGAdTrackingProperties(null, null, null, null, null),
                    playerKey = key,
                    playerSessionId = "session-1",
                )
            }
            assertNotNull(Screen.texts(activity).toString(), Screen.waitFor { "De dag in beeld".takeIf { it in Screen.texts(activity) } })

            // Unpaused, each frame (the tap's ripple) moves the clock on its own.
            ShadowChoreographer.setPaused(true)
            assertTrue(Screen.tap(activity, "De dag in beeld"))
            val looper = shadowOf(Looper.getMainLooper())
            val players = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaVideoPlayerCoordinator>()
            val player = (1..20).firstNotNullOfOrNull { looper.idleFor(ShadowChoreographer.getFrameDelay()); players.findPlayer(key) }
            assertNotNull(player)
            val state = idleUntil { runBlocking { player!!.stateFlow.first() }.takeIf { it.playbackState is AmaliaVideoPlayerPlaybackState.Content } }
            assertNotNull(state)
            assertEquals(AmaliaVideoContentType.VIDEO, state!!.contentType)
        } finally {
            ShadowChoreographer.setPaused(false)
            server.stop()
        }
    }

    /** Runs what is due on the main looper, its clock standing still, until [done] gives a value (for up to ten seconds). */
    private fun <T : Any> idleUntil(done: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
