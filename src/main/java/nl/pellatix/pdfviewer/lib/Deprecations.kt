package nl.pellatix.pdfviewer.lib

/**
 * Why the archive helpers of this library are deprecated.
 */
const val DEPRECATED_ARCHIVE_WARNING =
    "The PDF archive is handled by the classic newspaper feature (nl.pellatix.feature.cnv)"
