// Stand-in for the PSPDFKit (Nutrient) PDF SDK's viewer UI objects (com.pspdfkit.ui; commercial SDK, not
// served): the page, zoom and thumbnail views the classic paper reads and styles. Nothing here draws a page;
// the views are plain Views that keep what they are told (visibility, height, colours, listeners).
package com.pspdfkit.ui

import android.content.Context
import android.view.View

/** The thumbnail strip below the page. */
class PdfThumbnailBar(context: Context) : View(context) {
    var thumbnailHeight: Int = 200
    var selectedThumbnailBorderColor: Int = 0
        private set

    fun setSelectedThumbnailBorderColor(color: Int) {
        selectedThumbnailBorderColor = color
    }
}

/** The overview grid of all pages; a click on a page reports its index to each listener. */
class ThumbnailGridView(context: Context) : View(context) {
    private val pageClickListeners = mutableListOf<(ThumbnailGridView, Int) -> Unit>()

    init {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun addOnPageClickListener(listener: (ThumbnailGridView, Int) -> Unit) {
        pageClickListeners += listener
    }

    fun clickPage(pageIndex: Int) {
        hide()
        pageClickListeners.toList().forEach { it(this, pageIndex) }
    }
}

/** The views around the document. */
class PSPDFKitViews(context: Context) {
    val thumbnailGridView: ThumbnailGridView? = ThumbnailGridView(context)
    val thumbnailBarView: PdfThumbnailBar? = PdfThumbnailBar(context)
    val pageNumberOverlayView: View? = View(context)
}

/**
 * The page display: the current page and zoom of a document of [pageCount] pages. The first page stands
 * alone and the others pair up (left page odd index), as the classic paper's configuration asks. It keeps
 * the long-press listener the PDF viewer sets. As a fragment ([newInstance], the older PDF edition's) it shows
 * no view: it only keeps the document's URI (in its arguments) and configuration.
 */
class PdfFragment : androidx.fragment.app.Fragment() {
    var pageIndex: Int = 0
    var onDocumentLongPressListener: com.pspdfkit.listeners.OnDocumentLongPressListener? = null
        private set

    fun setOnDocumentLongPressListener(listener: com.pspdfkit.listeners.OnDocumentLongPressListener?) {
        onDocumentLongPressListener = listener
    }
    var pageCount: Int = 0
    var configuration: com.pspdfkit.configuration.PdfConfiguration? = null
        private set
    private val zoomScales = HashMap<Int, Float>()

    fun getZoomScale(pageIndex: Int): Float = zoomScales[pageIndex] ?: 1f

    fun setZoomScale(pageIndex: Int, scale: Float) {
        zoomScales[pageIndex] = scale
    }

    fun getSiblingPageIndex(pageIndex: Int): Int {
        if (pageIndex <= 0) return -1
        val sibling = if (pageIndex % 2 == 1) pageIndex + 1 else pageIndex - 1
        return if (sibling in 1 until pageCount) sibling else -1
    }

    companion object {
        @JvmStatic
        fun newInstance(documentUri: android.net.Uri, configuration: com.pspdfkit.configuration.PdfConfiguration) =
            PdfFragment().apply {
                arguments = android.os.Bundle().apply { putParcelable("com.pspdfkit.ui.PdfFragment.URI", documentUri) }
                this.configuration = configuration
            }
    }
}

/** The viewer's UI: page, user interface (the thumbnail bar) visibility, views and the page display. */
class PdfUi(context: Context) {
    val pspdfKitViews = PSPDFKitViews(context)
    val pdfFragment: PdfFragment? = PdfFragment()
    val pageIndex: Int get() = pdfFragment?.pageIndex ?: 0
    var isUserInterfaceVisible: Boolean = false
        private set

    fun setUserInterfaceVisible(visible: Boolean, @Suppress("UNUSED_PARAMETER") animated: Boolean) {
        isUserInterfaceVisible = visible
        pspdfKitViews.thumbnailBarView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
