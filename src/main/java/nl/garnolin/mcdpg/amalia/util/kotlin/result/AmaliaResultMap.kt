package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * The value of a Success passed through [transform]; a Failure stays as it is.
 */
public inline fun <T, R> AmaliaResult<T>.map(transform: (T) -> R): AmaliaResult<R> = when (this) {
    is AmaliaResult.Success -> AmaliaResult.Success(transform(value))
    is AmaliaResult.Failure -> this
}

/**
 * The error of a Failure passed through [transform]; a Success stays as it is.
 */
public inline fun <T> AmaliaResult<T>.mapError(transform: (Throwable) -> Throwable): AmaliaResult<T> = when (this) {
    is AmaliaResult.Success -> this
    is AmaliaResult.Failure -> AmaliaResult.Failure(transform(e))
}
