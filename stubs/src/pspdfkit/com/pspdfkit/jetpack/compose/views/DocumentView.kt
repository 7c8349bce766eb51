// Stand-in for the PSPDFKit (Nutrient) PDF SDK's Compose document view (commercial SDK, not served): a plain
// renderer. It reads the document's bytes, counts its pages and reports the load (or the failure) to the
// manager's listener; it draws the page number on a blank page, and a tap reports a page click at the tap's
// position. No PDF content is drawn.
package com.pspdfkit.jetpack.compose.views

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun DocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager(),
) {
    var document by remember(documentState) { mutableStateOf<PdfDocument?>(null) }
    LaunchedEffect(documentState) {
        runCatching {
            val bytes = withContext(Dispatchers.IO) { documentState.dataProvider.read(documentState.context) }
            val text = String(bytes, Charsets.ISO_8859_1)
            PdfDocument(documentState.dataProvider.uid, countPages(text), pageSizes(text))
        }.onSuccess {
            documentState.documentConnection.pdfUi.pdfFragment?.pageCount = it.pageCount
            document = it
            manager.documentListener.onDocumentLoaded(it)
        }.onFailure { manager.documentListener.onDocumentLoadFailed(it) }
    }
    val pageIndex = documentState.documentConnection.pdfUi.pageIndex
    Box(
        modifier = modifier.pointerInput(document) {
            val shown = document ?: return@pointerInput
            detectTapGestures { offset ->
                val now = SystemClock.uptimeMillis()
                val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, offset.x, offset.y, 0)
                manager.documentListener.onPageClick(shown, pageIndex, event, PointF(offset.x, offset.y), null)
                event.recycle()
            }
        },
        contentAlignment = Alignment.Center,
    ) {
        document?.let { Text("${pageIndex + 1} / ${it.pageCount}") }
    }
}

/** The number of page objects (`/Type /Page`, not `/Pages`) in a PDF file; at least one. */
internal fun countPages(pdf: String): Int =
    Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(pdf).count().coerceAtLeast(1)

/** The page sizes the file's MediaBox entries give (width and height in PDF points), in file order. */
internal fun pageSizes(pdf: String): List<com.pspdfkit.utils.Size> =
    Regex("/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]")
        .findAll(pdf)
        .map { m -> val (x0, y0, x1, y1) = m.destructured.toList().map(String::toFloat); com.pspdfkit.utils.Size(x1 - x0, y1 - y0) }
        .toList()
