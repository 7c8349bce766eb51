// Stand-in for the PSPDFKit (Nutrient) PDF SDK's Compose interactors (com.pspdfkit.jetpack.compose.interactors;
// commercial SDK, not served). The tree's copies of this package (src/main/java/com/pspdfkit) need the SDK's
// fragment internals and stay out; this stand-in carries what the classic paper's PdfView calls: the
// document state, its listeners and the default document manager.
package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.listeners.scrolling.ScrollState
import com.pspdfkit.ui.PdfUi

/** The connection to the shown document's UI. */
class DocumentConnection(val pdfUi: PdfUi)

/** One document shown by a DocumentView, with its configuration. */
class DocumentState(
    val context: Context,
    val dataProvider: DataProvider,
    val configuration: PdfActivityConfiguration,
) {
    val documentSource: DocumentSource? = DocumentSource(dataProvider)
    /**
     * Unlike the SDK's viewer, which moves the page as the user scrolls, nothing in this stub
     * changes the fragment's pageIndex, so pdfUi.pageIndex stays 0 unless app code sets it.
     */
    val documentConnection = DocumentConnection(PdfUi(context))
}

@Composable
fun rememberDocumentState(
    dataProvider: DataProvider,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build(),
): DocumentState {
    val context = LocalContext.current
    return remember(dataProvider, configuration) { DocumentState(context, dataProvider, configuration) }
}

interface DocumentListener {
    fun onDocumentLoaded(document: PdfDocument) {}
    fun onDocumentLoadFailed(exception: Throwable) {}
    fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean = false
    /**
     * The stub's DocumentView never calls this callback or onDocumentZoomed; it reports only
     * loads, load failures and taps, while the SDK calls these as pages change and zoom.
     */
    fun onPageChanged(document: PdfDocument, pageIndex: Int) {}
    fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {}
}

class UiListener(val onDocumentScroll: (ScrollState) -> Unit = {})

class DocumentManager(val documentListener: DocumentListener, val uiListener: UiListener)

fun getDefaultDocumentManager(
    documentListener: DocumentListener = DefaultListeners.documentListeners(),
    uiListener: UiListener = UiListener(),
) = DocumentManager(documentListener, uiListener)

object DefaultListeners {
    fun documentListeners(
        onDocumentLoaded: (PdfDocument) -> Unit = {},
        onDocumentLoadFailed: (Throwable) -> Unit = {},
        onPageClick: (PdfDocument, Int, MotionEvent, PointF?, Annotation?) -> Boolean = { _, _, _, _, _ -> false },
        onPageChanged: (PdfDocument, Int) -> Unit = { _, _ -> },
        onDocumentZoomed: (PdfDocument, Int, Float) -> Unit = { _, _, _ -> },
    ): DocumentListener = object : DocumentListener {
        override fun onDocumentLoaded(document: PdfDocument) = onDocumentLoaded(document)
        override fun onDocumentLoadFailed(exception: Throwable) = onDocumentLoadFailed(exception)
        override fun onPageClick(
            document: PdfDocument,
            pageIndex: Int,
            event: MotionEvent,
            pagePosition: PointF?,
            clickedAnnotation: Annotation?,
        ) = onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
        override fun onPageChanged(document: PdfDocument, pageIndex: Int) = onPageChanged(document, pageIndex)
        override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) =
            onDocumentZoomed(document, pageIndex, scaleFactor)
    }
}
