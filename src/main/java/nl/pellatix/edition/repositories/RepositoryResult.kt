/*
 * Holds either a value or a RepositoryException, so repository calls hand back failures as data
 * instead of throwing them. `runInRepositoryScope` runs a block on a given context and turns any
 * Exception into a Failure through RepositoryException.of. The instance methods then chain
 * results: mapping and post-processing act only on Success, recovery acts only on Failure, and a
 * Failure carries its cause forward unchanged. `handleResult` ends a chain by calling onSuccess or
 * onError on a given context. Success and Failure are private, so callers can read an outcome only
 * through `transform` or `handleResult`.
 */
package nl.pellatix.edition.repositories

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

sealed class RepositoryResult<T> {

    private class Success<T>(val result: T) : RepositoryResult<T>()

    private class Failure<T>(val cause: RepositoryException) : RepositoryResult<T>()

    fun recover(block: (RepositoryException) -> T): RepositoryResult<T> =
        when (this) {
            is Success -> Success(this.result)
            is Failure -> {
                try {
                    // If the block throws, the original cause is kept and the new exception is
                    // discarded.
                    Success(block(cause))
                } catch (e: Exception) {
                    Failure(cause)
                }
            }
        }

    suspend fun recoverSuspending(block: suspend (RepositoryException) -> RepositoryResult<T>): RepositoryResult<T> =
        when (this) {
            is Success -> Success(this.result)
            is Failure -> {
                try {
                    // The block's result is unpacked through `transform`. A Success that holds
                    // null therefore has neither value nor error, and it ends as an Unknown
                    // failure.
                    block(cause).transform { value, error ->
                        when {
                            value != null -> Success(value)
                            error != null -> Failure(error)
                            else -> Failure(
                                RepositoryException.Unknown(
                                    NullPointerException("Recovery failed because result and error cause are null")
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Logging is skipped when no logger is set.
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(
                            logger,
                            null,
                            "Recovery failed with an exception: ${e.message}",
                            e,
                            TolbaakenLogLevel.Error
                        )
                    }
                    // After logging, the exception from the recovery block is dropped, and the
                    // original cause is kept.
                    Failure(cause)
                }
            }
        }

    fun <R> mapResult(transform: (T) -> R): RepositoryResult<R> =
        when (this) {
            is Success -> try {
                // A throwing transform gives a Failure here, whereas mapResultSuspend lets the
                // exception propagate.
                Success(transform(result))
            } catch (e: Exception) {
                // When the transform has an exception during mapping,
                // convert the error to a [RepositoryException]
                Failure(RepositoryException.of(e))
            }
            is Failure -> Failure(cause)
    }

    /**
     * `process` runs only for side effects, and the same instance is returned. An exception thrown
     * by `process` propagates to the caller.
     */
    fun postProcess(process: (T) -> Unit): RepositoryResult<T> {
        if (this is Success) {
            process(this.result)
        }

        return this
    }

    suspend fun <R> mapResultSuspend(transform: suspend (T) -> R): RepositoryResult<R> =
        when (this) {
            is Success -> Success(transform(result))
            is Failure -> Failure(cause)
        }

    /**
     * A Failure returned by `transform` replaces the Success, which lets calls that each return a
     * RepositoryResult be chained.
     */
    suspend fun <R> mapInRepositoryScope(transform: suspend (T) -> RepositoryResult<R>): RepositoryResult<R> =
        when (this) {
            is Success -> transform(result)
            is Failure -> Failure(cause)
        }

    /**
     * For a Failure, the value argument is null and the error is non-null. For a Success, the
     * error is null, and the value is null only if T allows it.
     */
    fun <R> transform(transformer: (T?, RepositoryException?) -> R): R =
        when (this) {
            is Success -> transformer(result, null)
            is Failure -> transformer(null, cause)
        }

    suspend fun handleResult(
        coco: CoroutineContext,
        onError: (RepositoryException) -> Unit,
        onSuccess: (T) -> Unit
    ) {
        withContext(coco) {
            // `get` throws the stored cause for a Failure. A RepositoryException thrown inside
            // onSuccess is also caught here and sent to onError.
            try {
                onSuccess(get())
            } catch (e: RepositoryException) {
                onError(e)
            }
        }
    }

    private fun get(): T {
        return when (this) {
            is Success -> this.result
            is Failure -> throw this.cause
        }
    }

    companion object {

        fun <T> ofSuccess(value: T): RepositoryResult<T> = Success(value)

        /**
         * Behaves the same as ofException, but is visible only within the module.
         */
        internal fun <T> fromException(e: Exception): RepositoryResult<T> =
            Failure(RepositoryException.of(e))

        fun <T> ofException(value: Exception): RepositoryResult<T> =
            Failure(RepositoryException.of(value))

        suspend fun <T> runInRepositoryScope(
            coco: CoroutineContext,
            block: suspend () -> T
        ): RepositoryResult<T> =
            withContext(coco) {
                // Any Exception thrown by the block is logged and returned as a Failure instead of
                // propagating.
                try {
                    Success(block())
                } catch (e: Exception) {
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(
                            logger,
                            null,
                            "Error loading data in repository: ${e.message}",
                            e,
                            TolbaakenLogLevel.Error
                        )
                    }
                    fromException(e)
                }
            }
    }
}
