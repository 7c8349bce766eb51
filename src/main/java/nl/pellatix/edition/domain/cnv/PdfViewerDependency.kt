package nl.pellatix.edition.domain.cnv

import android.content.Context
import java.io.File
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerAnalytics
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerCallback
import nl.pellatix.pdfviewer.lib.domain.di.IPdfDependencyInjector
import nl.pellatix.pdfviewer.lib.domain.di.PdfDependencyInjector

/**
 * Possible implementation of a pdf configuration class
 *
 * All parameters are set starting to use the library
 */
data class PdfViewerDependency(
    //region Global For PdfViewer
    val context: Context,
    val callback: PdfViewerCallback,
    val analytics: PdfViewerAnalytics,
    val endPoint: String,
    val pdfSaveLocation: File,
    val injector: IPdfDependencyInjector = PdfDependencyInjector(),
    //endregion
    //region PdfView PdfFile and activity specific
    val title: String,
    //endregion
)
