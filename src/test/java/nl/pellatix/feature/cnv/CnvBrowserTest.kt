/*
 * Runs CnvBrowserActivity against a StandInServer whose address goes into the cnv.archive.url
 * system property as the test instance is built, before any activity starts. Each test builds the
 * browser for a date at 12:00 and then polls with awaitUntil until the PDF fragment, searched at
 * any depth among child fragments, has a document. awaitUntil advances the main looper and sleeps
 * on each round. From there the tests read the page count and label, tap an article through the
 * viewer's view model, recreate the activity, or check that a date without a paper finishes it
 * with a toast.
 */
package nl.pellatix.feature.cnv

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pspdfkit.ui.PdfUiFragment
import java.time.Duration
import java.util.Calendar
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.cnv.CnvArticleDetailsActivity
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.feature.cnv.viewer.main.CnvBrowserActivity
import nl.pellatix.feature.cnv.viewer.main.CnvViewerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The classic-paper browser opened for a day loads that day's paper from the archive host (the
 * stand-in server's /TRN/, which CnvModule reads from cnv.archive.url) and shows it in the PDF viewer; a day
 * without a paper closes the browser with its message.
 */
@RunWith(AndroidJUnit4::class)
class CnvBrowserTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server and sets the
     * property; stopServer clears both again.
     */
    private val server = StandInServer.start().also { System.setProperty("cnv.archive.url", it.baseUrl + "TRN/") }

    @After
    fun stopServer() {
        System.clearProperty("cnv.archive.url")
        server.stop()
    }

    @Test
    fun opensThePaperOfTheDayAndShowsItsPages() {
        val activity = open(2026, Calendar.DECEMBER, 15) as FragmentActivity
        // findPdf can return the fragment before its document has loaded, so the wait also
        // requires a non-null document.
        val pdf = awaitUntil { activity.supportFragmentManager.findPdf()?.takeIf { it.document != null } }

        assertEquals(2, pdf.document?.pageCount)
        // The fragment's root view is a TextView showing the current page over the total, here
        // page 1 of 2.
        assertEquals("1 / 2", (pdf.requireView() as TextView).text.toString())
    }

    /** A tap in an article's hit box (page 2) opens the article page, which shows that article. */
    @Test
    fun aTapOnAnArticleOpensTheArticlePage() {
        val activity = open(2026, Calendar.DECEMBER, 15) as FragmentActivity
        awaitUntil { activity.supportFragmentManager.findPdf()?.document }

        // Index 1 hits the article on page 2, as the title check below shows, so pages are counted
        // from 0 here.
        assertTrue(ViewModelProvider(activity)[CnvViewerViewModel::class.java].clickOnArticle(1, 10f, 10f))
        val intent = awaitUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(CnvArticleDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(CnvArticleDetailsActivity::class.java, intent).setup().get()
        // Looks up the pager fragment tagged "f" plus the current position; runCatching turns
        // errors thrown while the pager is not ready into null, so the wait keeps polling.
        val page = awaitUntil { runCatching { details.supportFragmentManager.findFragmentByTag("f" + details.viewPager.currentItem)?.view }.getOrNull() }

        assertTrue(page.findViewById<TextView>(R.id.cnvArticleTitle)!!.text.endsWith(", pagina 2"))
        assertEquals("Tekst van pagina 2.", page.findViewById<TextView>(R.id.cnvArticleBody)!!.text.toString())
    }

    /** Turning the device recreates the browser, which keeps showing the paper. */
    @Test
    fun thePaperStaysOpenWhenTheBrowserIsRecreated() {
        val controller = browser(2026, Calendar.DECEMBER, 15)
        awaitUntil { controller.get().supportFragmentManager.findPdf()?.document }

        // recreate() runs the destroy and create cycle that a rotation causes, so the wait then
        // needs a fresh fragment with a document.
        controller.recreate()
        val pdf = awaitUntil { controller.get().supportFragmentManager.findPdf()?.takeIf { it.document != null } }

        assertEquals(2, pdf.document?.pageCount)
    }

    @Test
    fun aDayWithoutPaperClosesTheBrowser() {
        val activity = open(2020, Calendar.JANUARY, 1)
        awaitUntil { activity.takeIf { it.isFinishing } }

        assertEquals("Er is geen krant voor deze datum.", ShadowToast.getTextOfLatestToast())
    }

    private fun open(year: Int, month: Int, day: Int): Activity = browser(year, month, day).get()

    private fun browser(year: Int, month: Int, day: Int): ActivityController<CnvBrowserActivity> {
        // Sets the time to 12:00:00; the milliseconds field keeps whatever the current instance
        // has.
        val date = Calendar.getInstance().apply { set(year, month, day, 12, 0, 0) }.timeInMillis
        val intent = CnvBrowserActivity.createIntent(ApplicationProvider.getApplicationContext<Context>(), date)
        return Robolectric.buildActivity(CnvBrowserActivity::class.java, intent).setup()
    }

    /**
     * Depth-first: a fragment that is not the PDF fragment has its children searched before the
     * next sibling is tried.
     */
    private fun FragmentManager.findPdf(): PdfUiFragment? =
        fragments.firstNotNullOfOrNull { it as? PdfUiFragment ?: it.childFragmentManager.findPdf() }

    /** Waits (up to 20 s) for the download and unpacking off the main thread. */
    private fun <T : Any> awaitUntil(found: () -> T?): T {
        // Bounded by wall-clock time: each round sleeps 50 ms besides idling, so there are at most
        // about 400 rounds in the 20 s.
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A non-null result ends the wait at once; null keeps the loop polling.
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached in 20 s")
    }
}
