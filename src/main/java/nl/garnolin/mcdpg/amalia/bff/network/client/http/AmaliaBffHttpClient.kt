/*
 * Unwraps the data of AmaliaBffResponse results and replaces HTTP errors from the network layer
 * with errors from the injected converter. Successful values pass through requireResult, and error
 * values through the converter only when they are AmaliaNetworkException.HttpError.
 * toRequiredResult is a member extension, so callers can only use it within the scope of an
 * AmaliaBffHttpClient instance.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.http

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.requireResult
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.map
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapError

/**
 * The constructor is internal, so only code in this module can build instances.
 */
public class AmaliaBffHttpClient internal constructor(
    public val amaliaClient: AmaliaHttpClient,
    private val httpErrorConverter: AmaliaBffResponseHttpErrorConverter
) {
    /**
     * Will unwrap the result of data of an AmaliaBffResponse and convert it to a non-nullable result.
     */
    public fun <T> AmaliaResult<AmaliaBffResponse<T>>.toRequiredResult(): AmaliaResult<T> {
        // Any error type other than HttpError is returned unchanged.
        return map { it.requireResult() }.mapError { e ->
            when (e) {
                is AmaliaNetworkException.HttpError -> httpErrorConverter.from(e)
                else -> e
            }
        }
    }
}
