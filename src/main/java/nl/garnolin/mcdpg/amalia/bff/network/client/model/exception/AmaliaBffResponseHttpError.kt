/*
 * Sealed family of HTTP errors with two variants: one carrying an optional JSON body and one
 * without.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

import kotlinx.serialization.json.JsonElement

/**
 * Wrapper for [AmaliaNetworkException.HttpError]
 */
public sealed class AmaliaBffResponseHttpError(
    errorCode: Int,
    message: String
) : AmaliaBffResponseException("Code: $errorCode, Message: $message") {
    /**
     * Abstract, so each variant supplies errorCode from its own constructor property.
     */
    public abstract val errorCode: Int

    /**
     * Overriding message means the property returns the raw text, not the "Code: …, Message: …"
     * string passed to the superclass.
     */
    public data class BodyResult(
        override val errorCode: Int,
        override val message: String,
        public val jsonBody: JsonElement?
    ) : AmaliaBffResponseHttpError(errorCode, message)

    public data class Generic(
        override val errorCode: Int,
        override val message: String
    ) : AmaliaBffResponseHttpError(errorCode, message)
}
