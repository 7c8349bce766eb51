package nl.garnolin.mcdpg.amalia.auth.provider

/**
 * The app's answer to [MCDPGAuthProvider.isAllowedToPlay], or the failure to get one.
 */
public sealed class MCDPGAuthProviderResponse {
    public sealed class Success : MCDPGAuthProviderResponse() {
        public data object Allowed : Success()
        public data object NotAllowed : Success()
    }

    public data class Failure(val exception: Throwable) : MCDPGAuthProviderResponse()
}
