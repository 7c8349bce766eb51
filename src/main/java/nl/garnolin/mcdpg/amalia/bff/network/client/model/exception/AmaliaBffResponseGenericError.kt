/*
 * Error whose code and msg are both embedded in the exception message.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

public data class AmaliaBffResponseGenericError(
    public val code: Int,
    public val msg: String
) : AmaliaBffResponseException("Code: $code, Message: $msg")
