package net.pellatix.pipoidcsdk.client.oidc

/**
 * The error codes the SDK reports in its failure results.
 */
enum class OidcErrorCode {
    ACCOUNT_REGISTRATION_NOT_ALLOWED,
    INVALID_CLIENT_ID,
    INVALID_GRANT,
    INVALID_REQUEST,
    LOGIN_CANCELED,
    LOGIN_REQUIRED,
    NOT_LOGGED_IN,
    NO_INTERNET,
    NO_NETWORK,
    NO_WEB_VIEW_INSTALLED,
    RATE_LIMIT_EXCEEDED,
    TOKEN_EXCHANGE_FAILED,
    UNAUTHORIZED_CLIENT,
    UNKNOWN_ERROR,
}
