/*
 * Events a PDF view reports to its host, each a data class so equal payloads compare equal. Loaded
 * and PageVisible report the page, whether two pages show and a nullable id, and Failed carries a
 * nullable message.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

sealed class PdfViewEvent {
    data class Zoom(
        val page: Int,
        val scaleFactor: Float,
    ) : PdfViewEvent()

    data class Loaded(
        val page: Int,
        val isDoublePageVisible: Boolean,
        val id: String?,
    ) : PdfViewEvent()

    data class PageVisible(
        val page: Int,
        val isDoublePageVisible: Boolean,
        val id: String?,
    ) : PdfViewEvent()

    data class OverviewVisible(val isVisible: Boolean) : PdfViewEvent()

    data class PageClick(
        val page: Int,
        val positionX: Float,
        val positionY: Float,
    ) : PdfViewEvent()

    data class Failed(val message: String?) : PdfViewEvent()
}
