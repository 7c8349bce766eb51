package nl.pellatix.edition.overview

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

/**
 * Through the app's start (a later start of MainActivity): the home tab shows the stand-in
 * server's home overview page, and tapping a teaser opens its article.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class HomeOverviewScreenTest {

    private lateinit var server: StandInServer
    /**
     * A getter, so every use asks ApplicationProvider again instead of holding a reference.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = StandInServer.start(8765)
        server.pointAppAt(app)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun homeShowsTheServersTeasersAndATapOpensTheArticle() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        // An ACTION_MAIN intent with the launcher category, the same kind a launcher sends.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // The featured teaser of overview_pages["/"], the first tab of the home's sub-navigation.
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == TEASER_TITLE } })

        // No wait is needed for this tap, because the title was just found on screen.
        assertTrue(Screen.tap(main, TEASER_TITLE))
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == ARTICLE_INTRO } })
    }

    /**
     * The teaser title and the article intro are kept together, so that both steps of the test
     * check the same story.
     */
    private companion object {
        const val TEASER_TITLE = "Stadsraad stemt in met nieuw fietsplan"
        const val ARTICLE_INTRO = "Samenvatting: stadsraad stemt in met nieuw fietsplan."
    }
}
