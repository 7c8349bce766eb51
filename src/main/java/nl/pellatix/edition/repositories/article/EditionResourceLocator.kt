package nl.pellatix.edition.repositories.article

import android.content.Context
import android.net.Uri
import java.io.File
import nl.pellatix.data.datamodel.EditionArchiveItem

/**
 * Where a tablet edition's files are found: an edition's zip under a storage root (the app's
 * edition cache), named by the archive item's storage path, download url and id.
 */
sealed class EditionResourceLocator {

    class StorageRoot(val directory: File) {
        companion object {
            fun getFilesInstance(context: Context) = StorageRoot(File(context.filesDir, "edition-cache"))
        }
    }

    class EditionZip(
        val storageRoot: StorageRoot,
        val storagePath: String,
        val url: String,
        val id: String,
    ) : EditionResourceLocator()

    /**
     * One asset (by id, with its remote url) of an edition's zip.
     */
    class EditionContentResourceLocator(
        val edition: EditionZip,
        val assetId: String,
        val url: String,
        val contentType: String?,
    ) : EditionResourceLocator()

    companion object {
        /**
         * Reads an asset locator from a uri whose query names the storage root (root), the
         * edition's storage path (path), zip url (zip) and id (id), the asset (asset) and its url
         * (url).
         */
        fun decode(uri: Uri): EditionResourceLocator = EditionContentResourceLocator(
            EditionZip(
                StorageRoot(File(uri.getQueryParameter("root").orEmpty())),
                uri.getQueryParameter("path").orEmpty(),
                uri.getQueryParameter("zip").orEmpty(),
                uri.getQueryParameter("id").orEmpty(),
            ),
            uri.getQueryParameter("asset").orEmpty(),
            uri.getQueryParameter("url").orEmpty(),
            null,
        )

        fun ofEditionZip(storageRoot: StorageRoot, item: EditionArchiveItem): EditionResourceLocator =
            EditionZip(storageRoot, item.storagePath, item.assetBundleUrl, item.id)
    }
}
