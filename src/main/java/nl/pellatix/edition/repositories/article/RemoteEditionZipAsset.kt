/*
 * Represents an edition zip stored remotely and bound to a local file path. toAssetFileDescriptor
 * hands localZipPath to openAsFileDescriptorOrOpenAs along with openArchiveZip as its block. That
 * block downloads the zip and turns the stream into a descriptor tied to the same path.
 */
package nl.pellatix.edition.repositories.article

import android.content.res.AssetFileDescriptor

import java.io.BufferedInputStream
import java.io.File

import nl.pellatix.edition.repositories.DownloadRepository

internal data class RemoteEditionZipAsset(
    private val editionZipUri: String,
    private val localZipPath: File,
    private val api: DownloadRepository,
) : EditionAsset {
    override suspend fun toAssetFileDescriptor() =
        openAsFileDescriptorOrOpenAs(localZipPath) {
            openArchiveZip()
        }

    suspend fun openArchiveZip(): AssetFileDescriptor {
        // The safe cast keeps a stream that is already a BufferedInputStream as it is, so only an
        // unbuffered stream gets the extra 8192-byte wrapper.
        val body = api.downloadFileRaw(editionZipUri).byteStream()
            // Ensure that the stream is buffered
            .let { it as? BufferedInputStream ?: BufferedInputStream(it, 8192) }
        return body.openAsFileDescriptor(localZipPath)
    }
}
