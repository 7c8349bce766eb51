package nl.pellatix.edition.repositories.article

import android.content.Context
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

    companion object {
        fun ofEditionZip(storageRoot: StorageRoot, item: EditionArchiveItem): EditionResourceLocator =
            EditionZip(storageRoot, item.storagePath, item.assetBundleUrl, item.id)
    }
}
