package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * A result type that holds either success or failure data.
 *
 * Similar to the default [kotlin.Result] type, except that this is not an inline class.
 */
public sealed interface AmaliaResult<out T> {
    /**
     * Data classes compare by value, and Success may hold null when T is nullable.
     */
    public data class Success<out T>(val value: T) : AmaliaResult<T>
    public data class Failure(val e: Throwable) : AmaliaResult<Nothing>
}

/**
 * Apply a function on a successful result without altering the result itself.
 */
public inline fun <T> AmaliaResult<T>.applyOnSuccess(block: (AmaliaResult<T>) -> Unit): AmaliaResult<T> {
    // The block receives the whole result, not the unwrapped value; a Failure is returned
    // untouched.
    when (this) {
        is AmaliaResult.Success -> block(this)
        is AmaliaResult.Failure -> Unit
    }
    return this
}

/**
 * Run a function on a successful result without altering the result itself.
 *
 * Use this function only over [applyOnSuccess], when you need to do a suspending function.
 */
public suspend inline fun <T> AmaliaResult<T>.runSuspendOnSuccess(crossinline function: suspend (T) -> Unit) {
    // Unlike applyOnSuccess, this returns Unit, so it cannot be chained.
    when (this) {
        is AmaliaResult.Success -> function(value)
        is AmaliaResult.Failure -> Unit
    }
}

/**
 * Return the value of the result if the result was a [AmaliaResult.Success], otherwise return null.
 */
public fun <T> AmaliaResult<T>.valueOrNull(): T? =
    when (this) {
        is AmaliaResult.Success -> value
        is AmaliaResult.Failure -> null
    }

/**
 * Return the value of the result if the result was a [AmaliaResult.Success], otherwise throw the exception that
 * caused the [AmaliaResult.Failure] to occur.
 */
public fun <T> AmaliaResult<T>.getOrThrow(): T =
    when (this) {
        is AmaliaResult.Success -> value
        is AmaliaResult.Failure -> throw e
    }
