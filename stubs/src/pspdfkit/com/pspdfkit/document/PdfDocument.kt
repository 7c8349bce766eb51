// Stand-in for the PSPDFKit (Nutrient) PDF SDK's document types (com.pspdfkit.document; commercial SDK,
// not served): an opened PDF file, named by a uid made from its path, with its page count and page sizes.
package com.pspdfkit.document

import com.pspdfkit.utils.Size

class PdfDocument(val uid: String, val pageCount: Int, private val pageSizes: List<Size> = emptyList()) {
    /** The page's size in PDF points, as its MediaBox gives it (the last box read where a page has none). */
    fun getPageSize(pageIndex: Int): Size = pageSizes.getOrElse(pageIndex) { pageSizes.last() }
}

/** What a document view shows: the provider it reads and the uid of the document made from it. */
class DocumentSource(val dataProvider: com.pspdfkit.document.providers.DataProvider) {
    val uid: String get() = dataProvider.uid
}
