package nl.pellatix.edition.ui.articledetail

import android.net.Uri

/**
 * Gives the local copy of an image, when there is one; its one member is the call PgImageView makes.
 */
interface PgImageLoaderInterceptor {
    fun getLocalImage(remoteUri: Uri, localBaseFolder: String, filePath: String?): Uri?
}
