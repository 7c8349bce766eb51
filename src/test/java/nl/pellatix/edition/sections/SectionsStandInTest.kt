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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A9 from the app's start: Rubrieken lists the stand-in server's sections and opens one. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class SectionsStandInTest {

    /** Politiek has no sub-navigation of its own: its page shows alone, with its articles. */
    @Test
    fun sectionWithoutItsOwnSubNavigationShowsItsArticles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StandInServer.start()
        try {
            server.pointAppAt(app)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

            assertTrue(Screen.waitFor(20) { Screen.tap(main, "Rubrieken").takeIf { it } } == true)
            assertTrue(Screen.waitFor { Screen.scrollTo(main, "Politiek").takeIf { it } } == true)
            assertTrue(Screen.tap(main, "Politiek"))
            assertNotNull(Screen.texts(main).toString(), Screen.waitFor { Screen.texts(main).firstOrNull { it == "Live: de verkiezingsavond" } })
        } finally {
            server.stop()
        }
    }
}
