package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Exception generated when the API's result is null, even though this was not expected.
 */
public data object AmaliaBffResponseEmptyResultError :
    AmaliaBffResponseException("Expected result is null")
