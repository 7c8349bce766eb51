/*
 * Code, type and message read from a failed verification response's body.
 */
package net.pellatix.pipoidcsdk.client

data class OavsError(
    val errorCode: String,
    private val errorType: String,
    val errorMessage: String
)
