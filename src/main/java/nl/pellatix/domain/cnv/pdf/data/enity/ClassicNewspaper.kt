/*
 * Holds a PdfReference, two File locations and an optional, nullable ArticleDataBundle.
 */
package nl.pellatix.domain.cnv.pdf.data.enity

import java.io.File

data class ClassicNewspaper(
    val pdfReference: PdfReference,
    val fileLocation: File,
    val articleBundleFile: File,
    val articleDataBundle: ArticleDataBundle?
)
