package nl.pellatix.edition.article

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * From the app's start, an article's toolbar offers "Lees artikel voor" (text to speech is on in the remote
 * config that the stand-in server serves) and its tap plays the article's clip in the media SDK's player.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ArticleTextToSpeechTest {

    @Test
    fun articleSpeechPlaysInTheMediaSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.pointAppAt(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand-a.example/binnenland/fietsplan~ba1b2c3")).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        assertTrue(Screen.waitFor(20) { Screen.tap(main, "Lees artikel voor").takeIf { it } } == true)
        var item: MediaItem? = null
        val controllers = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaMediaControllerProvider>()
        Screen.waitFor(20) { controllers.withController { item = it.currentMediaItem }; item }
        assertTrue("$item", item?.localConfiguration?.uri.toString().endsWith("/media/audio/clip-1.wav"))
    }

    companion object {
        private lateinit var server: StandInServer

        /** Up before the app starts, as a backend is: the app fetches its remote config as it starts. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
            server = StandInServer.start(8765)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
