package nl.pellatix.edition.sections

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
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

/** A9: from the app's start, the sections menu (Rubrieken) opens its puzzles section, a feed of the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class SectionsStandInTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start(8765)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun sectionsMenuOpensThePuzzlesFeed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.pointAppAt(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        assertTrue(Screen.waitFor(20) { Screen.tap(main, "Rubrieken").takeIf { it } } == true)
        assertTrue(Screen.waitFor { Screen.tap(main, "Puzzels").takeIf { it } } == true)
        assertNotNull(Screen.waitFor { Screen.texts(main).firstOrNull { it == "Sudoku: de oplossing van gisteren" } })
    }
}
