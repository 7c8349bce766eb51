/*
 * Groups domain errors for local file and serialization failures. Each is a data class wrapping
 * the underlying Throwable as e, so equality compares that throwable.
 */
package nl.pellatix.domain.base

object LocalDomainError {

    data class FileDeleteException(
        val e: Throwable,
    ) : DomainError()

    data class FileNotFoundException(
        val e: Throwable,
    ) : DomainError()

    data class FileSaveException(
        val e: Throwable,
    ) : DomainError()

    data class SerializationError(
        val e: Throwable,
    ) : DomainError()
}
