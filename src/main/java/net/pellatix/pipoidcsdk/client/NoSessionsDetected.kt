package net.pellatix.pipoidcsdk.client

/**
 * No SSO session can be offered; [reason] tells why.
 */
data class NoSessionsDetected(val reason: NoSessionReason) : SessionsDetected()

enum class NoSessionReason {
    ALREADY_LOGGED_IN,
    SSO_BACKOFF_ACTIVE,
    SSO_POPUP_CONFIG_MISSING,
    NO_SESSION_FOUND,
    AUTOMATIC_LOGIN_FAILED,
}
