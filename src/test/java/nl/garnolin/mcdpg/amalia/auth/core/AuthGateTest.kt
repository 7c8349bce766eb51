package nl.garnolin.mcdpg.amalia.auth.core

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.pellatix.edition.temptation.presentation.PayWallActivity
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Auth gate: a game publication opened through the SDK's games player goes through its auth gate, which asks
 * the auth provider the app installed (entertainment/AmaliaAuthProvider); the paywall stand-in answers not
 * subscribed, so for a premium game's publication the gate closes without starting the player and the app opens
 * its paywall.
 */
@RunWith(AndroidJUnit4::class)
class AuthGateTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start(8765)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun lockedGamePublicationIsRefusedAndOpensThePaywall() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = AmaliaKoinContext.instance.requireKoin("test").get<GamesDestinationPlayerAuthFactory>()
            .create(app, GamePlayerConfig("kruiswoord-20261216", emptyMap(), GamePlayerConfig.Orientation.Portrait))

        val gate = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, intent).setup().get()

        val next: Intent? = Screen.waitFor(20) { shadowOf(gate).nextStartedActivity }
        assertEquals(PayWallActivity::class.java.name, next?.component?.className)
        assertTrue(gate.isFinishing)
        assertNull(shadowOf(gate).nextStartedActivity)
    }
}
