package nl.pellatix.edition.repositories.article

import java.io.File

import nl.pellatix.edition.repositories.DownloadArticleRepository
import nl.pellatix.edition.repositories.DownloadRepository

/**
 * The tablet edition's assets (written from the callers of [AssetLocator]: FileModule,
 * TabletEditionContentRepositoryImpl, EditionFileSystemImpl): an edition is its zip under the storage
 * root at its storage path (downloaded when absent), an asset is read from that zip, else downloaded.
 */
class EditionAssetLocator(
    private val downloadRepository: DownloadRepository,
    private val downloadArticleRepository: DownloadArticleRepository,
) : AssetLocator {

    override fun getEditionAsset(resourceLocator: EditionResourceLocator): EditionAsset =
        when (resourceLocator) {
            is EditionResourceLocator.EditionZip ->
                RemoteEditionZipAsset(resourceLocator.url, resourceLocator.zipFile(), downloadRepository)
            is EditionResourceLocator.EditionContentResourceLocator -> ZippedEditionAsset(
                zipFile = resourceLocator.edition.zipFile(),
                cacheRoot = File(resourceLocator.edition.storageRoot.directory, resourceLocator.edition.storagePath),
                assetName = resourceLocator.assetId,
                remoteAssetUrl = resourceLocator.url,
                api = downloadArticleRepository,
            )
        }

    private fun EditionResourceLocator.EditionZip.zipFile() = File(storageRoot.directory, "$storagePath.zip")
}
