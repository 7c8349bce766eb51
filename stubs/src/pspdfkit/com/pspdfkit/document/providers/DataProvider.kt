// Stand-in for the PSPDFKit (Nutrient) PDF SDK's data providers (com.pspdfkit.document.providers; commercial
// SDK, not served): a provider names a document and reads its bytes.
package com.pspdfkit.document.providers

import android.content.Context
import android.net.Uri

interface DataProvider {
    val title: String?
    val uid: String
    fun read(context: Context): ByteArray
}

/** Reads the document at [uri] through the content resolver (file and content URIs). */
class ContentResolverDataProvider(val uri: Uri) : DataProvider {
    override val title: String? get() = uri.lastPathSegment
    override val uid: String get() = uri.toString()
    override fun read(context: Context): ByteArray =
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw java.io.FileNotFoundException(uri.toString())
}
