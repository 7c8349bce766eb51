package nl.pellatix.edition.repositories.article

import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem

/**
 * The folder, below the edition storage root, that holds this edition's unpacked files (see
 * EditionAssetLocator). Written from its callers (ui/tabletedition EditionViewerActivity and
 * EditionBindingModel).
 */
fun EditionArchiveItem.storagePathPrefix(): String = storagePath
