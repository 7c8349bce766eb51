package nl.pellatix.edition.repositories.article

import java.io.File
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem

/**
 * Keeps each edition as its zip under the storage root, at the archive item's storage path: the
 * zip's asset (from the asset locator) is opened once, which downloads it when it is not there.
 * Written from its caller (FileModule).
 */
class EditionFileSystemImpl(
    private val storageRoot: EditionResourceLocator.StorageRoot,
    private val assetLocator: AssetLocator
) : EditionFileSystem {

    override suspend fun makeLocallyAvailable(item: EditionArchiveItem, edition: Edition) {
        assetLocator.getEditionAsset(item.toResource(storageRoot)).toAssetFileDescriptor().close()
    }

    override fun areAllAssetsDownloaded(item: EditionArchiveItem): Boolean =
        zipFile(item).isFile

    override suspend fun clearOldEditions(edition: EditionArchiveItem) {
        val keep = zipFile(edition)
        storageRoot.directory.walkBottomUp()
            .filter { it.isFile && it != keep }
            .forEach { it.delete() }
    }

    private fun zipFile(item: EditionArchiveItem) = File(storageRoot.directory, "${item.storagePath}.zip")
}
