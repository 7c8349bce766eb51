/*
 * Holds two Robolectric checks of the podcast UI. The first starts the StandInServer, composes
 * MCDPGPodcastPlaylistEmbed in a bare ComponentActivity, and waits with settle until the expected
 * episode titles appear among the semantics texts. It stops the server in finally even when an
 * assertion fails. The second draws an AudioIndicator into a bitmap and reads back one pixel.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.settle
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.visibleTexts
import nl.pellatix.edition.testing.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** The podcast playlist embed of an article lists the playlist's episodes from the stand-in server. */
@RunWith(AndroidJUnit4::class)
class PodcastPlaylistEmbedTest {

    @Test
    fun playlistEmbedListsItsEpisodes() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        val server = StandInServer.start(8765)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                MCDPGPodcastPlaylistEmbed(showSlug = "ochtend", playlistSlug = "week", openSeriesPage = {})
            }
            val episodes = listOf("Maandag: de begroting", "Een nieuwe roman", "Dinsdag: het weer")
            // settle returns as soon as the condition holds or when its time runs out. Either way,
            // the assertions below report what the screen held.
            settle { visibleTexts(activity.window.decorView).containsAll(episodes) }

            val texts = visibleTexts(activity.window.decorView)
            // The collected texts are the failure message, so a failed run prints everything that
            // was shown.
            assertTrue(texts.toString(), texts.containsAll(episodes))
            assertTrue(texts.toString(), "Het beste van de week" in texts)
        } finally {
            server.stop()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun audioIndicatorDrawsInThePaintColorSet() {
        val indicator = AudioIndicator(ApplicationProvider.getApplicationContext<Application>())
        indicator.setPaintColor(Color.RED)
        // The layout gives the view the bitmap's own size of 90 by 60. Split into three 30 px
        // slots, the first slot's centre is at x 15, and half the height gives y 30.
        indicator.layout(0, 0, 90, 60)
        val bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888)
        indicator.draw(Canvas(bitmap))
        // Stopped, the first of three lines is a dot centred in its 30 px slot.
        assertEquals(Color.RED, bitmap.getPixel(15, 30))
    }
}
