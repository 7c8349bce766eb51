/*
 * Checks how a teaser's read state is worked out, first from hand-built ReadHistoryInfo values in
 * assertReadRules, then end to end under Robolectric. The end-to-end part starts a local server on
 * port 8765, points the app at it, marks onboarding as shown, launches MainActivity, taps the
 * teaser titled TEASER_TITLE and waits for ARTICLE_INTRO. It then takes the read-history
 * repository from the Hilt entry point, the same one the app writes to, and expects exactly one
 * read for ARTICLE_ID and a read state for a teaser with that id.
 */
package nl.pellatix.readhistory

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dagger.hilt.EntryPoints
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.readhistory.di.ReadHistoryEntryPoint
import nl.pellatix.readhistory.ui.ReadHistoryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The read-history state of teasers: an article opened from the home tab counts as read for its teaser. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ReadHistoryTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * An IReadHistory built from just an id and an exclusion flag; excluded defaults to false, so
     * a plain teaser("k") is a normal, countable item.
     */
    private fun teaser(id: String, excluded: Boolean = false) = object : IReadHistory {
        override val readHistoryId = id
        override val excludeFromReadHistory = excluded
    }

    @Test
    fun anArticleOpenedFromHomeReadsAsRead() {
        assertReadRules()
        // The server is stopped in finally, so a failed assertion or a timeout does not leave port
        // 8765 bound for the next test.
        val server = StandInServer.start(8765)
        try {
            server.pointAppAt(app)
            // commit() writes synchronously, unlike apply(), so the flag is stored before
            // MainActivity is built on the next line.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // Polls with a limit of 20 until the teaser title is among the screen texts; a null
            // result means it never appeared, and the test fails here.
            assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == TEASER_TITLE } })
            val repository = EntryPoints.get(app, ReadHistoryEntryPoint::class.java).repository
            // A missing entry counts as 0, so this holds whether the repository has no record yet
            // or a record with no reads.
            assertEquals(0, repository.readHistoryAll[ARTICLE_ID]?.readCount ?: 0)

            assertTrue(Screen.tap(main, TEASER_TITLE))
            assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == ARTICLE_INTRO } })
            // takeIf keeps waitFor polling until a record with at least one read exists, because
            // the visit may be stored after the intro is already shown; a timeout gives null, and
            // the !! below fails.
            val info = Screen.waitFor(20) { repository.readHistoryAll[ARTICLE_ID]?.takeIf { it.readCount > 0 } }
            // Exactly one: a single open of the article must add a single read.
            assertEquals(1, info!!.readCount)
            assertTrue(ReadHistoryState.getReadInfoState(info, teaser(ARTICLE_ID))!!.isRead())
        } finally {
            server.stop()
        }
    }

    /** The rules behind a teaser's state: a visit counts until the item is republished or excluded; no info, no state. */
    private fun assertReadRules() {
        // One hour earlier (3,600,000 ms), used as both visit times below.
        val visited = System.currentTimeMillis() - 3_600_000
        val read = ReadHistoryInfo("k", "t", null, ReadHistoryType.ARTICLE, "2020-01-01T10:00:00+01:00", 2, visited, visited)

        // Published in 2020, well before the visit an hour ago, so the visit still makes the item
        // read.
        assertTrue(ReadHistoryState.getReadInfoState(read, teaser("k"))!!.isRead())
        // publishedAt moves to now, later than the visit, so the item counts as republished and
        // the earlier visit no longer makes it read.
        assertFalse(ReadHistoryState.getReadInfoState(read.copy(publishedAt = java.time.OffsetDateTime.now().toString()), teaser("k"))!!.isRead())
        // Same info, but the teaser is excluded, so it is not read despite its recorded visits.
        assertFalse(ReadHistoryState.getReadInfoState(read, teaser("k", excluded = true))!!.isRead())
        // No info gives no state at all (null), not an unread state.
        assertNull(ReadHistoryState.getReadInfoState(null, teaser("k")))
    }

    /**
     * The end-to-end test expects the server to serve a teaser with this title whose article has
     * this id and this intro text.
     */
    private companion object {
        const val ARTICLE_ID = "a1b2c3"
        const val TEASER_TITLE = "Stadsraad stemt in met nieuw fietsplan"
        const val ARTICLE_INTRO = "Samenvatting: stadsraad stemt in met nieuw fietsplan."
    }
}
