/*
 * States a stored file passes through: download progress as a Float, unzipping, finished, or
 * failed carrying a DomainError.
 */
package nl.pellatix.edition.internal.storage.file

import nl.pellatix.domain.base.DomainError

sealed class FileState  {
    data object Unzipping : FileState()
    data class Downloading(val progress: Float) : FileState()
    data object Finished: FileState()
    data class Failed(val domainError: DomainError): FileState()
}
