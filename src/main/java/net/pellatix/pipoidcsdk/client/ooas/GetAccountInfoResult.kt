/*
 * Models the outcome of an account-info lookup as either a success that carries the account
 * details or a failure that carries an error code, a message and an optional cause.
 */
package net.pellatix.pipoidcsdk.client.ooas

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.AccountInfo

internal sealed class GetAccountInfoResult {

    class Success(
        val userinfo: AccountInfo
    ) : GetAccountInfoResult()

    sealed class Failure(
        val errorCode: OidcErrorCode?,
        val message: String?,
        val exception: Exception?
    ) : GetAccountInfoResult() {
        /**
         * Always reports NO_NETWORK with a fixed message.
         */
        class NetworkFailure(
            exception: Exception
        ) : Failure(
            OidcErrorCode.NO_NETWORK, "Network connection failure", exception
        )

        class UnknownException(
            message: String, e: Exception?
        ) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, e)
    }
}
