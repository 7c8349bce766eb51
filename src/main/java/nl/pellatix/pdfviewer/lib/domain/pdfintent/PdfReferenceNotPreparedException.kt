package nl.pellatix.pdfviewer.lib.domain.pdfintent

/**
 * Thrown when a PDF is asked to be shown before it has been downloaded and unzipped.
 */
class PdfReferenceNotPreparedException(message: String) : Exception(message)
