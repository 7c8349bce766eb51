/*
 * Tests the Rubrieken menu from a start of MainActivity. Each test's setUp starts the server on
 * the fixed port, points the app at it, skips onboarding, launches the activity and opens the
 * menu. Each test then opens one section and waits for one of its articles. tearDown stops the
 * server.
 */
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

/** From the app's start: Rubrieken lists the stand-in server's sections and opens them. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class SectionsStandInTest {
    private lateinit var server: StandInServer
    /**
     * Set in setUp after the menu has been opened, so each test starts with the sections list on
     * screen.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = StandInServer.start(8765)
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.pointAppAt(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The setup fails here, before any test body, if the menu entry never shows.
        assertTrue(Screen.waitFor(20) { Screen.tap(main, "Rubrieken").takeIf { it } } == true)
    }

    @After
    fun tearDown() = server.stop()

    /** A feed section: Puzzels opens its feed. */
    @Test
    fun sectionsMenuOpensThePuzzlesFeed() {
        // Waits for the section to appear in the list and taps it; takeIf turns a tap that found
        // nothing into null.
        assertTrue(Screen.waitFor { Screen.tap(main, "Puzzels").takeIf { it } } == true)
        assertNotNull(Screen.waitFor { Screen.texts(main).firstOrNull { it == "Sudoku: de oplossing van gisteren" } })
    }

    /** Politiek has no sub-navigation of its own: its page shows alone, with its articles. */
    @Test
    fun sectionWithoutItsOwnSubNavigationShowsItsArticles() {
        // The section may sit below the visible list, so the wait scrolls to it and only then
        // taps.
        assertTrue(Screen.waitFor { Screen.scrollTo(main, "Politiek").takeIf { it } } == true)
        assertTrue(Screen.tap(main, "Politiek"))
        // The failure message lists every text on screen.
        assertNotNull(Screen.texts(main).toString(), Screen.waitFor { Screen.texts(main).firstOrNull { it == "Live: de verkiezingsavond" } })
    }
}
