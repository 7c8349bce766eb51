package nl.pellatix.edition.ui.shared.reactcomponent

import android.net.Uri

/**
 * @param remoteUri contains the remote image uri
 * @param localBaseFolder contains the base folder for the image caching
 * @param filePath contains the local file:/// path to a file or null
 */
data class ImageData(val remoteUri: Uri, val localBaseFolder: String, val filePath: String?)
