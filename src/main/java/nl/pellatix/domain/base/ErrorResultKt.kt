/*
 * Turns any Throwable into a DomainError. Existing domain errors are returned unchanged, and
 * everything else is logged and then classified. HTTP failures are classified by status code,
 * timeout and unknown network failures become NoConnection, and anything else becomes Other.
 */
@file:JvmName("ErrorResultKt")

package nl.pellatix.domain.base

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.net.HttpURLConnection
import nl.pellatix.domain.NetworkApiException

fun generateGeneralDomainError(exception: Throwable): DomainError {
    // An error that is already a domain error has been mapped before and is kept as it is.
    if (exception is DomainError) return exception
    // Logging happens only when a Tolbaaken logger has been set.
    Tolbaaken.logger?.let {
        Tolbaaken.log(it, null, "Caught API exception", exception, TolbaakenLogLevel.Warn)
    }

    // For example, an HTTP exception with code 401 gives LoginRequired, 503 gives
    // BackendUnavailable, and 404 falls through to Other.
    return when (exception) {
        is NetworkApiException.NetworkApiHttpException -> when (exception.responseCode) {
            440 -> GeneralDomainError.UpdateRequired
            HttpURLConnection.HTTP_UNAUTHORIZED -> GeneralDomainError.LoginRequired
            HttpURLConnection.HTTP_UNAVAILABLE -> GeneralDomainError.BackendUnavailable
            HttpURLConnection.HTTP_INTERNAL_ERROR -> GeneralDomainError.BackendError
            else -> GeneralDomainError.Other
        }

        is NetworkApiException.TimeoutException -> GeneralDomainError.NoConnection
        is NetworkApiException.UnknownNetworkApiException -> GeneralDomainError.NoConnection
        else -> GeneralDomainError.Other
    }
}

/**
 * Both functions take one Throwable on the JVM, so this distinct JVM name keeps their signatures
 * from clashing in ErrorResultKt.
 */
@JvmName("toGeneralDomainError")
fun Throwable.generateGeneralDomainError(): DomainError = generateGeneralDomainError(this)
