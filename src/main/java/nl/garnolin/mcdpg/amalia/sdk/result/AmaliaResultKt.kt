@file:JvmName("AmaliaResultKt")

package nl.garnolin.mcdpg.amalia.sdk.result

/**
 * Gets the value of this AmaliaResult or null if this AmaliaResult is unsuccessful.
 */
public fun <R> AmaliaResult<R>.valueOrNull(): R? = when (this) {
    is AmaliaResult.Failure -> null
    is AmaliaResult.Success -> value
}

/**
 * Runs block only on Success and returns the same instance either way, so calls can be chained.
 */
public inline fun <R> AmaliaResult<R>.applyOnSuccess(block: AmaliaResult.Success<R>.() -> Unit): AmaliaResult<R> =
    when (this) {
        is AmaliaResult.Failure -> this
        is AmaliaResult.Success<R> -> this.also { block(it) }
    }

/**
 * Transforms the value of a Success; a Failure stays the same failure.
 */
public inline fun <T, R> AmaliaResult<T>.map(transform: (T) -> R): AmaliaResult<R> = when (this) {
    is AmaliaResult.Failure -> this
    is AmaliaResult.Success -> AmaliaResult.Success(transform(value))
}
