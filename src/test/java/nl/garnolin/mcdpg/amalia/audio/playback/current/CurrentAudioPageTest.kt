package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A podcast episode that plays shows in the miniplayer of the app's MainActivity, and tapping the
 * miniplayer opens the full-screen audio page over the app with the episode's show and description; the page's
 * speed button steps the player's speed and its label.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class CurrentAudioPageTest {

    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        server = StandInServer.start(8765)
        server.pointAppAt(app)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun miniplayerOpensTheFullScreenAudioPage() {
        // Uses commit() rather than apply(), so the flag is written synchronously before the
        // activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        MCDPGAudioLauncher.create().launchPodcast(
            mcId = "ep-101",
            autoPlay = false,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.Unknown,
            shouldTrack = false,
        )
        // The first argument is the failure message, showing every text the screen held.
        assertNotNull(Screen.texts(main).toString(), Screen.waitFor { "Maandag: de begroting".takeIf { it in Screen.texts(main) } })
        // The description is not shown yet, which tells the miniplayer apart from the full page
        // opened below.
        assertTrue("De begroting uitgelegd." !in Screen.texts(main))

        assertTrue(Screen.tap(main, "Maandag: de begroting"))
        assertNotNull(Screen.texts(main).toString(), Screen.waitFor { "De begroting uitgelegd.".takeIf { it in Screen.texts(main) } })

        assertTrue(Screen.tapTag(main, "CurrentAudioActionBarSpeedButton"))
        // The label uses a decimal comma and expects a single step, from normal speed up to 1.2.
        assertNotNull(Screen.waitFor { "1,2x".takeIf { it in Screen.texts(main) } })
        var speed = 0f
        val controllers = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaMediaControllerProvider>()
        // speed starts at 0f, so takeIf gives null, and waitFor keeps polling, until the
        // controller reports exactly 1.2f.
        assertNotNull(Screen.waitFor { controllers.withController { speed = it.playbackParameters.speed }; speed.takeIf { it == 1.2f } })
    }
}
