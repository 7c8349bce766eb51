/*
 * Unwraps a Bff response, returning its result on success and throwing when that result is null or
 * the response type is Error.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseEmptyResultError
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseGenericError

@SuppressWarnings("Utils")
internal fun <T> AmaliaBffResponse<T>.requireResult() = when (response) {
    // A Success with a null result still throws, so callers never get null back.
    AmaliaBffResponse.Type.Success -> result ?: throw AmaliaBffResponseEmptyResultError
    AmaliaBffResponse.Type.Error -> throw AmaliaBffResponseGenericError(statusCode, message.orEmpty())
}
