package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The games BFF answer unwrapped to its required result, as the client's own toRequiredResult does it.
 */
internal fun <T> AmaliaBffHttpClient.toRequiredResult(result: AmaliaResult<AmaliaBffResponse<T>>): AmaliaResult<T> =
    result.toRequiredResult()
