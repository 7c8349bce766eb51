package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

/**
 *
 * A sealed interface representing the result of a logout operation.
 *
 * Possible outcomes include:
 * - [Success.Ok]: Logout completed successfully.
 * - [Success.NotLoggedIn]: No session was found to log out.
 * - [CanceledByUser]: The user cancelled the logout flow.
 * - [Failure]: An error occurred during logout. Subtypes include:
 *   - [Failure.NetworkFailure]: A network error occurred.
 *   - [Failure.UnknownException]: An unknown error occurred.
 *
 * Use a `when` expression to handle each case explicitly.
 */
sealed interface LogoutResult {
    /**
     * NotLoggedIn counts as success because there was no session left to end.
     */
    sealed class Success : LogoutResult {
        data object Ok : Success()
        data object NotLoggedIn : Success()
    }

    /**
     * Cancelling is neither success nor failure, so `when` must handle it on its own.
     */
    data object CanceledByUser : LogoutResult

    /**
     * exception is not open here, so a NetworkFailure's cause is still read as nullable through
     * this type.
     */
    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception? = null
    ) : LogoutResult {

        /** What went wrong, for logs: the message and, when there is one, the cause. */
        fun error(): String = exception?.let { "$message: $it" } ?: message

        class UnknownException(message: String, e: Exception?) : Failure(
            OidcErrorCode.UNKNOWN_ERROR,
            message,
            e
        )

        class NetworkFailure(exception: Exception) : Failure(
            OidcErrorCode.NO_NETWORK,
            "Network connection failure",
            exception
        )
    }
}
