package nl.garnolin.mcdpg.amalia.bff.network.client.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The envelope of every answer of an Amalia BFF: whether it succeeded, its status code, an optional
 * message and, on success, the [result].
 */
@Serializable
public data class AmaliaBffResponse<T>(
    public val response: Type,
    public val statusCode: Int,
    public val message: String? = null,
    public val result: T? = null,
) {
    @Serializable
    public enum class Type {
        @SerialName("success")
        Success,

        @SerialName("error")
        Error,
    }
}
