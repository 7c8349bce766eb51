package nl.pellatix.edition.bookmark

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.data.BookmarkDataModule
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Bookmarks saved, listed and removed from the app's start, and kept on the device while the backend can't be reached. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class BookmarkRepositoryTest {

    /** The repository as BookmarkDataModule wires it, on [baseUrl]; a new one stands for the app after a restart. */
    private fun repository(baseUrl: String): BookmarkRepositoryImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val network = NetworkModule()
        val client = OkHttpClient()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        return BookmarkRepositoryImpl(
            BookmarkDataModule.provideBookmarkApi(retrofitBuilder, baseUrl.toHttpUrl()),
            FailedBookmarksDataSource(
                BookmarkDataModule.provideDeviceBookmarkStore(context, retrofitBuilder),
                BookmarkDataModule.provideMemoryBookmarkStore(),
            ),
        )
    }

    /**
     * From the app's start: a signed-in reader saves two articles from the article toolbar, finds both under
     * Rubrieken → Bewaard, and removes one there from its toolbar; one stays, on the server too.
     */
    @Test
    @Config(qualifiers = "h891dp") // a phone's height: both articles' teasers show on the home
    fun saveTwoListThemAndRemoveOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StandInServer.start(8765)
        try {
            server.pointAppAt(app)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            // Signs in from the settings; the sign-in's callback brings a code that names the reader.
            tap(main, "Instellingen en account")
            tap(main, "Inloggen")
            val info = Robolectric.buildActivity(OnboardingLoginInformationActivity::class.java, next(main)).setup().get()
            next(info)
            Robolectric.buildActivity(PipLoginActivity::class.java, Intent(app, PipLoginActivity::class.java).setData(Uri.parse("app://login?code=reader-1"))).setup()
            see(main, "Uitloggen")
            tap(main, "Sluiten")
            val back = (main as ComponentActivity).onBackPressedDispatcher
            // The bookmark feedback animates without end: frames now run only as the waits move the clock.
            ShadowChoreographer.setPaused(true)

            // Each article is saved from its toolbar once the home (whose teasers have bookmark buttons too) has gone.
            val saved = listOf("Stadsraad stemt in met nieuw fietsplan", "Storm trekt over het noorden")
            for (title in saved) {
                tap(main, title)
                see(main, "Voorpagina", shown = false)
                tap(main, "Bewaar artikel")
                see(main, "Verwijder uit bewaarde artikelen")
                back.onBackPressed()
                see(main, "Deel artikel", shown = false)
            }
            tap(main, "Rubrieken")
            see(main, "ONTDEK")
            tap(main, "Bewaard")
            see(main, "Terug")
            saved.forEach { see(main, it) }
            tap(main, saved[0])
            see(main, "Deel artikel")
            tap(main, "Verwijder uit bewaarde artikelen")
            see(main, "Bewaar artikel")
            // Opened again, the list holds the other one.
            back.onBackPressed()
            see(main, "Deel artikel", shown = false)
            back.onBackPressed()
            see(main, "Terug", shown = false)
            tap(main, "Bewaard")
            see(main, saved[1])
            see(main, saved[0], shown = false)

            val left = server.get("bookmarks")
            assertTrue(left, saved[1] in left && saved[0] !in left)
        } finally {
            ShadowChoreographer.setPaused(false)
            server.stop()
        }
    }

    private fun tap(activity: Activity, text: String) =
        assertTrue("no \"$text\" in ${Screen.texts(activity)}", Screen.waitFor(20) { Screen.tap(activity, text).takeIf { it } } == true)

    /** Fails unless [text] shows (or, with [shown] false, is gone) within 20 s. */
    private fun see(activity: Activity, text: String, shown: Boolean = true) = assertTrue(
        "\"$text\" ${if (shown) "not shown" else "still shown"}: ${Screen.texts(activity)}",
        Screen.waitFor(20) { ((text in Screen.texts(activity)) == shown).takeIf { it } } == true,
    )

    private fun next(activity: Activity): Intent = checkNotNull(Screen.waitFor { shadowOf(activity).nextStartedActivity })

    /** A bookmark set while the backend can't be reached stays set, is kept on the device, and a later list load syncs it. */
    @Test
    fun aBookmarkSurvivesAFailedSync() = runBlocking {
        val unreachable = StandInServer.start().also { it.stop() }
        val offline = repository(unreachable.baseUrl)
        offline.updateBookmark("d4e5f6", bookmarked = true)
        assertTrue(offline.isBookmarked("d4e5f6"))

        val server = StandInServer.start()
        try {
            val restarted = repository(server.baseUrl)
            assertTrue(restarted.isBookmarked("d4e5f6"))
            restarted.getBookmarksList(0)
            val synced = restarted.getBookmarksList(0) as ResultOf.Success
            assertEquals(listOf("d4e5f6"), synced.value.listTeasers.map { it.shortId })
        } finally {
            server.stop()
        }
    }
}
