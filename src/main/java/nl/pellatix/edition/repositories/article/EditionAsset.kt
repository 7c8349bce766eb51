package nl.pellatix.edition.repositories.article

import android.content.res.AssetFileDescriptor

/**
 * One file of a tablet edition (its zip, a page or article asset), opened where it is found:
 * the local copy, else downloaded. Written from its callers (RemoteEditionZipAsset,
 * ZippedEditionAsset, TabletEditionContentRepository).
 */
interface EditionAsset {
    suspend fun toAssetFileDescriptor(): AssetFileDescriptor
}
