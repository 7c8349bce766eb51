// Stand-in for the PSPDFKit (Nutrient) PDF SDK's document types (com.pspdfkit.document; commercial SDK,
// not served): an opened PDF file, named by a uid made from its path, with its page count.
package com.pspdfkit.document

class PdfDocument(val uid: String, val pageCount: Int)

/** What a document view shows: the provider it reads and the uid of the document made from it. */
class DocumentSource(val dataProvider: com.pspdfkit.document.providers.DataProvider) {
    val uid: String get() = dataProvider.uid
}
