package nl.pellatix.domain

/**
 * Result of loading data: the [data], or the [cause] that made it fail.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Failure(val cause: Throwable) : DataResult<Nothing>()

    /** Maps the data of a success; an exception thrown by [block] becomes a [Failure]. */
    suspend fun <R> mapSuspend(block: suspend (T) -> R): DataResult<R> = when (this) {
        is Success -> safelySuspend { Success(block(data)) }
        is Failure -> this
    }

    companion object {
        /** Runs [block]; an exception it throws becomes a [Failure]. */
        inline fun <T> safely(block: () -> DataResult<T>): DataResult<T> =
            try {
                block()
            } catch (e: Exception) {
                Failure(e)
            }

        /** Suspending [safely]. */
        suspend inline fun <T> safelySuspend(block: suspend () -> DataResult<T>): DataResult<T> =
            try {
                block()
            } catch (e: Exception) {
                Failure(e)
            }
    }
}
