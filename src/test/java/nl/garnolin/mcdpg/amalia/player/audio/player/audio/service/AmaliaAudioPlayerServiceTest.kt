package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The audio media-session service of the app's SDK install, bound as Android binds it, answers a media controller. */
@RunWith(AndroidJUnit4::class)
class AmaliaAudioPlayerServiceTest {

    @Test
    fun sessionServiceAnswersAController() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(app, AmaliaAudioPlayerService::class.java)

        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = future.get(5, TimeUnit.SECONDS)

        assertTrue(controller.isConnected)
        assertTrue(controller.availableSessionCommands.commands.isNotEmpty())
        // Rewind, forward and speed, for the notification and car screens.
        assertEquals(3, controller.customLayout.size)
        controller.release()
    }
}
