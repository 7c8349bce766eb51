package nl.garnolin.mcdpg.amalia.video.data.intent

import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The value of [onSuccess] for a success, of [onFailure] for a failure.
 */
internal inline fun <T, R> AmaliaResult<T>.fold(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R =
    when (this) {
        is AmaliaResult.Success -> onSuccess(value)
        is AmaliaResult.Failure -> onFailure(e)
    }
