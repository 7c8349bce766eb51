/*
 * Models the outcome of a login attempt made without user interaction: either a Success carrying a
 * code, or one of three Failure kinds, each of which fixes its own OidcErrorCode and description.
 * Because the hierarchy is sealed, callers can match on it exhaustively.
 */
package net.pellatix.pipoidcsdk.client.oidc

sealed interface NoInteractionLoginResponse {

  /**
   * The internal constructor means that only code in this module can create a Success.
   */
  data class Success internal constructor(val code: String) : NoInteractionLoginResponse

  sealed class Failure(
    val error: OidcErrorCode,
    open val errorDescription: String,
    open val exception: Exception?
  ) : NoInteractionLoginResponse {

    data class NetworkFailure(override val exception: Exception) : Failure(
        error = OidcErrorCode.NO_NETWORK,
        errorDescription = "Network connection failure",
        exception = exception
      )

    data class NoSessionException(override val errorDescription: String) : Failure(
        error = OidcErrorCode.LOGIN_REQUIRED,
        errorDescription = errorDescription,
        exception = null
      )

    data class UnknownException(val message: String, override val exception: Exception?) : Failure(
        error = OidcErrorCode.UNKNOWN_ERROR,
        errorDescription = message,
        exception = exception
      )

  }
}
