package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * Chaining helpers over [AmaliaResult] that the game and games-destination code call.
 */
public inline fun <T, R> AmaliaResult<T>.mapSuccess(transform: (T) -> R): AmaliaResult<R> = map(transform)

public inline fun <T> AmaliaResult<T>.mapFailure(transform: (Throwable) -> Throwable): AmaliaResult<T> = mapError(transform)

public inline fun <T, R> AmaliaResult<T>.flatMap(transform: (T) -> AmaliaResult<R>): AmaliaResult<R> = when (this) {
    is AmaliaResult.Success -> transform(value)
    is AmaliaResult.Failure -> this
}

public fun <T> T.toSuccess(): AmaliaResult<T> = AmaliaResult.Success(this)

public fun Throwable.toFailure(): AmaliaResult<Nothing> = AmaliaResult.Failure(this)

/**
 * Runs [block] and returns its value as a Success, or the exception it threw as a Failure.
 */
public inline fun <T> tryResult(block: () -> T): AmaliaResult<T> = try {
    AmaliaResult.Success(block())
} catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
    AmaliaResult.Failure(e)
}
