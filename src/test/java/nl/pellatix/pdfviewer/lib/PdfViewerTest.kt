/*
 * Builds a PdfViewer on a MockWebServer base URL, with a callback and analytics that do nothing,
 * and checks two of its paths. getIntentForShow throws PdfReferenceNotPreparedException for a
 * reference without a file; otherwise it returns an intent for PdfSdkActivity carrying the file
 * path. preparePdf reports through its lambda into the shared responses list, which awaitResponse
 * polls while idling the main looper. The list is cleared between downloads so each wait sees only
 * the newest answer.
 */
package nl.pellatix.pdfviewer.lib

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvDownloadResponse
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvErrorResponse
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerAnalytics
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerCallback
import nl.pellatix.pdfviewer.lib.domain.auth.CredentialResponseCodes
import nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentialsException
import nl.pellatix.pdfviewer.lib.domain.model.PdfViewerDependency
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfintent.PdfReferenceNotPreparedException
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListErrorResponse
import nl.pellatix.pdfviewer.lib.presentation.api.PdfSdkActivity
import nl.pellatix.pdfviewer.lib.presentation.api.PdfViewer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** The PDF edition viewer: a paper is shown only once prepared, and its download honours the host's answer. */
@RunWith(AndroidJUnit4::class)
class PdfViewerTest {
    private val server = MockWebServer()
    /**
     * Filled by preparePdf's lambdas; awaitResponse returns the last entry, so the list must be
     * cleared before a second download.
     */
    private val responses = mutableListOf<CnvDownloadResponse>()

    @After
    fun tearDown() = server.shutdown()

    private fun viewer(): PdfViewer {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Creates the directory the viewer is given as its save location; mkdirs does nothing if
        // it already exists.
        val saveLocation = File(context.filesDir, "pdf").apply { mkdirs() }
        val callback = object : PdfViewerCallback {
            override fun onAvailablePdfListRetrieved(pdfList: List<PdfReference>) = Unit
            override fun onListErrorOccurred(errorResponse: PdfListErrorResponse) = Unit
            override fun onPdfPrepared(pdfReference: PdfReference) = Unit
            override fun onPdfPrepareUpdate(pdfReference: PdfReference, percentage: Float) = Unit
            override fun onPdfDownloadCancelled(pdfReference: PdfReference) = Unit
            override fun onPrepareErrorOccurred(errorResponse: CnvErrorResponse) = Unit
            override fun onPdfsDeleted(pdfsDeletedList: List<PdfReference>, pdfsAvailableOnDiskList: List<PdfReference>) = Unit
            override fun onDeleteErrorOccurred(errorResponse: PdfDeleteErrorResponse) = Unit
            override fun onAnalyticsAttachedErrorOccurred(errorResponse: PdfAnalyticsErrorResponse) = Unit
            override fun onArticleCallbackErrorOccurred(throwable: Throwable) = Unit
        }
        val analytics = object : PdfViewerAnalytics {
            override fun onEvent(eventData: Bundle, pdfReference: PdfReference) = Unit
        }
        return PdfViewer(PdfViewerDependency(context, callback, analytics, server.url("/").toString(), saveLocation, title = "Krant"))
    }

    /**
     * Without a file the reference counts as not prepared; s3Reference points back at the mock
     * server, so downloads go to it.
     */
    private fun reference(apiVersion: String, file: File? = null) = PdfReference(
        publicationDateString = "2026-12-16",
        publicationCode = "VK",
        fileLocation = file,
        publicationId = "vk-20261216.zip",
        s3Reference = server.url("/papers/vk-20261216.zip").toString(),
        apiVersionString = apiVersion,
    )

    private fun awaitResponse(): CnvDownloadResponse {
        // Up to 200 rounds of idling plus a 20 ms sleep, about 4 s, before failing with "no
        // response".
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            responses.lastOrNull()?.let { return it }
            Thread.sleep(20)
        }
        error("no response")
    }

    @Test
    fun onlyAPreparedPdfOpensInTheViewer() {
        val viewer = viewer()
        try {
            // fileLocation is null here, so getIntentForShow must throw; reaching fail means it
            // did not.
            viewer.getIntentForShow(reference("3.0"))
            fail("an unprepared paper must not open")
        } catch (expected: PdfReferenceNotPreparedException) {
        }

        // A file holding only a PDF header line is enough for the reference to count as prepared.
        val pdf = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "paper.pdf").apply { writeText("%PDF-1.4") }
        val intent = viewer.getIntentForShow(reference("3.0", pdf))
        assertEquals(PdfSdkActivity::class.java.name, intent.component!!.className)
        assertEquals(pdf.absolutePath, intent.data!!.path)
    }

    @Test
    fun downloadSendsTheCredentialsAndRefusesWhatTheHostRefuses() {
        // Gives the data directory 100,000 blocks, all free and available, for any code that reads
        // free space through StatFs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)
        val viewer = viewer()

        // API version 4.0, against the 3.0 used elsewhere, gets ServerApiVersionMismatchError;
        // nothing is queued on the server for this call.
        viewer.preparePdf(reference("4.0"), PdfCredentials("token", "tracker")) { responses += it }
        assertTrue(awaitResponse() is CnvDownloadResponse.ServerApiVersionMismatchError)

        responses.clear()
        // A 402 from the host becomes FailedToDownloadError whose PdfCredentialsException carries
        // PAYMENT_REQUIRED.
        server.enqueue(MockResponse().setResponseCode(402))
        viewer.preparePdf(reference("3.0"), PdfCredentials("token", "tracker")) { responses += it }
        val refused = awaitResponse() as CnvDownloadResponse.FailedToDownloadError
        assertEquals(CredentialResponseCodes.PAYMENT_REQUIRED, (refused.throwable as PdfCredentialsException).credentialResponseCode)
        // The recorded request shows the s3Reference path, with the PdfCredentials token and
        // tracker sent as the token-id and tracking-id headers.
        val request = server.takeRequest()
        assertEquals("/papers/vk-20261216.zip", request.path)
        assertEquals("token", request.getHeader("token-id"))
        assertEquals("tracker", request.getHeader("tracking-id"))
    }
}
