package nl.pellatix.domain

/**
 * The repository result of the edition app, under the name the shared modules import.
 */
typealias RepositoryResult<T> = nl.pellatix.edition.repositories.RepositoryResult<T>

/**
 * The failure of a [RepositoryResult]. Its subtypes (UnexpectedResponse, ...) are reached through
 * nl.pellatix.edition.repositories.RepositoryException, as a type alias does not name nested classes.
 */
typealias RepositoryException = nl.pellatix.edition.repositories.RepositoryException

private fun <T> RepositoryResult<T>.intoDataResult(): DataResult<T> =
    DataResult.safely {
        transform { data, error ->
            when {
                // Data takes priority when both are set; having neither still yields a Failure.
                data != null -> DataResult.Success(data)
                error != null -> DataResult.Failure(error)
                else -> DataResult.Failure(IllegalStateException("No result was returned"))
            }
        }
    }

suspend fun <R, D> RepositoryResult<R>.toDataResult(
    block: suspend (R) -> D
): DataResult<D> =
    DataResult.safelySuspend {
        this
            .intoDataResult()
            .mapSuspend(block)
    }
