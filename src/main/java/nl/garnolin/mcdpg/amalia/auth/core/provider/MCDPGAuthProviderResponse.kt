package nl.garnolin.mcdpg.amalia.auth.core.provider

/**
 * The app's answer whether content may be played or opened.
 */
sealed class MCDPGAuthProviderResponse {
    sealed class Success : MCDPGAuthProviderResponse() {
        data object Allowed : Success()
        data object NotAllowed : Success()
    }
}
