/*
 * Outcome of account verification: a login token on success, or error details otherwise.
 */
package net.pellatix.pipoidcsdk.client

sealed class VerifyResult {

    data class Success(val pipLoginToken: String) : VerifyResult()

    data class Failure(
        val message: String,
        val errorCode: String,
        val exception: Exception?
    ) : VerifyResult()
}
