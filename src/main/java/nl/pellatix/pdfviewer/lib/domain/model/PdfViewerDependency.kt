/*
 * Bundles the inputs of the deprecated viewer setup: context, callback, analytics sink, endpoint,
 * save folder, injector and title.
 */
package nl.pellatix.pdfviewer.lib.domain.model

import android.content.Context

import java.io.File

import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerAnalytics
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerCallback
import nl.pellatix.pdfviewer.lib.domain.di.IPdfDependencyInjector
import nl.pellatix.pdfviewer.lib.domain.di.PdfDependencyInjector

@Deprecated("PdfViewerDependency is deprecated use PdfViewerSetupV2 instead",
    ReplaceWith("PdfViewerSetupV2"))
/**
 * Title comes after the defaulted injector, so skipping injector needs named arguments; each
 * construction without one creates a new PdfDependencyInjector.
 */
data class PdfViewerDependency(
    val context: Context,
    val callback: PdfViewerCallback,
    val analytics: PdfViewerAnalytics,
    val endPoint: String,
    val pdfSaveLocation: File,
    val injector: IPdfDependencyInjector = PdfDependencyInjector(),
    val title: String
)
