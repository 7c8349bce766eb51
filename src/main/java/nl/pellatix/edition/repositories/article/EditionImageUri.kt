package nl.pellatix.edition.repositories.article

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The uri to show an article image from: its copy in the edition's storage (under the storage root, by the
 * storage path prefix and the image's storage path) when that file is there, else the image's own uri.
 * Written from its caller, PhotoCarouselActivity.
 */
fun EditionResourceLocator.Companion.imageUri(
    context: Context,
    imageUri: Uri,
    storagePathPrefix: String,
    storagePath: String?,
): Uri {
    if (storagePath.isNullOrEmpty()) return imageUri
    val local = File(EditionResourceLocator.StorageRoot.getFilesInstance(context).directory, "$storagePathPrefix/$storagePath")
    return if (local.isFile) Uri.fromFile(local) else imageUri
}
