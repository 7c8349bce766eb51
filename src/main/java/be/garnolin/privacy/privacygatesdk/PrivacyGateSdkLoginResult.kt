package be.garnolin.privacy.privacygatesdk

/**
 * The outcome of a sign-in the gate asked for: the user's access token, or null when the user
 * did not sign in.
 */
data class PrivacyGateSdkLoginResult(
    val accessToken: String?,
)
