/*
 * Each helper branches on Success versus Error and rebuilds only the side it transforms. The other
 * side is returned as the same instance, and the transform never runs for it.
 */
package nl.pellatix.domain.base

/*
 * Helpers to build, transform and read [Result] and [ResultOf].
 */

fun <R> success(value: R): Result<R, Nothing> = Result.Success(value)

/**
 * In this package, or wherever it is imported, error("text") resolves here and returns a Result
 * instead of throwing like the standard library error.
 */
fun <E> error(error: E): Result<Nothing, E> = Result.Error(error)

/**
 * The extension compiles to a static success(Object), the same JVM signature as the function
 * above, so it needs another JVM name.
 */
@JvmName("toSuccess")
fun <R> R.success(): Result<R, Nothing> = Result.Success(this)

/**
 * Renamed for the same JVM clash with the top-level error above.
 */
@JvmName("toError")
fun <E> E.error(): Result<Nothing, E> = Result.Error(this)

/** The error of this result, or null for a success. */
fun <E> Result<*, E>.error(): E? = (this as? Result.Error)?.error

/**
 * Example: success(2).map { it * 10 } gives Success(20).
 */
inline fun <R, E, T> Result<R, E>.map(transform: (R) -> T): Result<T, E> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Error -> this
}

inline fun <R, E, F> Result<R, E>.mapError(transform: (E) -> F): Result<R, F> = when (this) {
    is Result.Success -> this
    is Result.Error -> Result.Error(transform(error))
}

/**
 * crossinline bars a non-local return from transform.
 */
suspend inline fun <R, E, T> Result<R, E>.mapSuspend(crossinline transform: suspend (R) -> T): Result<T, E> =
    when (this) {
        is Result.Success -> Result.Success(transform(value))
        is Result.Error -> this
    }

suspend inline fun <R, E, F> Result<R, E>.mapErrorSuspend(crossinline transform: suspend (E) -> F): Result<R, F> =
    when (this) {
        is Result.Success -> this
        is Result.Error -> Result.Error(transform(error))
    }

/**
 * Gives null both for an Error and for a Success holding null.
 */
fun <R> Result<R, *>.getSuccessValueOrNull(): R? = (this as? Result.Success)?.value

/**
 * The default getter name would clash with getSuccessValueOrNull on the JVM.
 */
val <R> Result<R, *>.successValueOrNull: R?
    @JvmName("successValueOrNullOf")
    get() = getSuccessValueOrNull()

val Result<*, *>.isError: Boolean
    get() = this is Result.Error

/** Turns a Kotlin [kotlin.Result] into a [Result] that keeps the failure's throwable. */
fun <R> kotlin.Result<R>.toCustomResult(): Result<R, Throwable> =
    fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Error(it) })

/** Turns a Kotlin [kotlin.Result] into a [ResultOf], mapping a failure to its [DomainError]. */
fun <T> kotlin.Result<T>.toResultOf(): ResultOf<T> =
    fold(onSuccess = { ResultOf.Success(it) }, onFailure = { ResultOf.Error(generateGeneralDomainError(it)) })

inline fun <T, R> ResultOf<T>.map(transform: (T) -> R): ResultOf<R> = when (this) {
    is ResultOf.Success -> ResultOf.Success(transform(value))
    is ResultOf.Error -> this
}

/**
 * The error of a ResultOf is always a DomainError, so the transform cannot change its type.
 */
inline fun <T> ResultOf<T>.mapError(transform: (DomainError) -> DomainError): ResultOf<T> = when (this) {
    is ResultOf.Success -> this
    is ResultOf.Error -> ResultOf.Error(transform(error))
}

suspend inline fun <T, R> ResultOf<T>.mapSuspend(crossinline transform: suspend (T) -> R): ResultOf<R> =
    when (this) {
        is ResultOf.Success -> ResultOf.Success(transform(value))
        is ResultOf.Error -> this
    }

suspend inline fun <T> ResultOf<T>.mapErrorSuspend(
    crossinline transform: suspend (DomainError) -> DomainError,
): ResultOf<T> = when (this) {
    is ResultOf.Success -> this
    is ResultOf.Error -> ResultOf.Error(transform(error))
}

val <T> ResultOf<T>.successValueOrNull: T?
    get() = (this as? ResultOf.Success)?.value

val ResultOf<*>.isError: Boolean
    get() = this is ResultOf.Error
