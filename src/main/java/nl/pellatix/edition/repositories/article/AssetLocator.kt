package nl.pellatix.edition.repositories.article

/**
 * Finds the asset a resource locator names. Written from its callers (FileModule,
 * TabletEditionContentRepositoryImpl, EditionFileSystemImpl).
 */
interface AssetLocator {
    fun getEditionAsset(resourceLocator: EditionResourceLocator): EditionAsset
}
