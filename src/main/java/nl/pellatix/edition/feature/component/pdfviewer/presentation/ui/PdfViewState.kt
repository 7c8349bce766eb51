/*
 * Viewer state: loading, an error with its message, or content shown as a page or an overview.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

internal sealed class PdfViewState {
    sealed class Content : PdfViewState() {
        data object Page : Content()
        data object Overview : Content()
    }

    data object Loading : PdfViewState()
    data class Error(val message: String) : PdfViewState()
}
