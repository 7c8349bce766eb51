/*
 * Transforms the value of a successful ResultWrapper and passes network and generic errors
 * through, so callers change the payload type without unwrapping each case.
 */
package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ResultWrapper

@Suppress("FunctionName", "FunctionNaming")
internal inline fun <T, R> ResultWrapper<out T>.mapSuccess(
    block: (T) -> R?
): ResultWrapper<R> = when (this) {
    is ResultWrapper.Success -> {
        val result = block(value)
        // A null mapping result is turned into a GenericError
        result?.let { ResultWrapper.Success(result) } ?: ResultWrapper.GenericError()
    }
    is ResultWrapper.GenericError -> ResultWrapper.GenericError(code, error)
    ResultWrapper.NetworkError -> ResultWrapper.NetworkError
}
