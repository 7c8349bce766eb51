/*
 * Extension functions on a PSPDFKit DocumentState that reach its PDF UI to show or hide the
 * thumbnail grid overview and the bottom interface, react to overview page taps, style the
 * thumbnail bar, read the zoom and test for paired pages. Views are looked up on each call, and
 * safe calls skip a missing grid, bar or fragment.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.ui.PdfThumbnailBar

internal fun DocumentState.setPdfOverviewVisible(visible: Boolean) {
    val pspdfKitViews = documentConnection.pdfUi.pspdfKitViews
    val thumbnailGrid = pspdfKitViews.thumbnailGridView
    // Show or hide runs only when the grid's current visibility differs from the request, so
    // passing the same value again does nothing.
    if (thumbnailGrid == null || (thumbnailGrid.visibility == View.VISIBLE) != visible) {
        if (visible) {
            pspdfKitViews.thumbnailGridView?.show()
        } else {
            pspdfKitViews.thumbnailGridView?.hide()
        }
    }
}

internal fun DocumentState.onPdfOverviewPageClick(onOverviewPageClick: () ->Unit) =
    documentConnection.pdfUi.pspdfKitViews.thumbnailGridView?.let {
        it.addOnPageClickListener { _, _ ->
            onOverviewPageClick()
        }
    }

internal fun DocumentState.setPdfBottomSliderVisible(isVisible: Boolean, animated: Boolean = true) {
    if (isPdfBottomSliderVisible() == isVisible) return

    documentConnection.pdfUi.setUserInterfaceVisible(isVisible, animated)
}

internal fun DocumentState.isPdfBottomSliderVisible(): Boolean = documentConnection.pdfUi.isUserInterfaceVisible

/**
 * Zoom of the fragment's current page; null when there is no fragment.
 */
internal fun DocumentState.getPdfZoomScaleFactor(): Float? = documentConnection.pdfUi.pdfFragment?.let { it.getZoomScale(it.pageIndex) }

internal fun DocumentState.setPdfSliderThumbnailStyle(height: Int = 300, background: Color, selectionBorder: Color): PdfThumbnailBar? {
        val pspdfKitViews = documentConnection.pdfUi.pspdfKitViews
        return pspdfKitViews.thumbnailBarView?.apply {
            // Taken before the new height is assigned: for a bar at 200 and a height of 300 the
            // delta is 100, so the page number overlay shifts down by 100.
            val deltaHeight = height - thumbnailHeight

            thumbnailHeight = height
            // Move the page number overlay along with the changed bar height
            pspdfKitViews.pageNumberOverlayView?.let {
                it.translationY += deltaHeight
            }

            setSelectedThumbnailBorderColor(selectionBorder.toArgb())
            setBackgroundColor(background.toArgb())
        }
}

internal fun DocumentState.isDoublePage(pageIndex: Int): Boolean {
    // Without a fragment this compares null with -1, so it returns true.
    return documentConnection.pdfUi.pdfFragment?.getSiblingPageIndex(pageIndex) != -1
}
