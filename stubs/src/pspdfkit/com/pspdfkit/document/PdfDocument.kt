// Stand-in for the PSPDFKit (Nutrient) PDF SDK's open document (com.pspdfkit.document.PdfDocument, a commercial
// SDK no registry serves): the page size the app reads.
package com.pspdfkit.document

import com.pspdfkit.utils.Size

interface PdfDocument {
    val pageCount: Int

    fun getPageSize(pageIndex: Int): Size
}
