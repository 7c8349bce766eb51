package nl.pellatix.edition.repositories.authorisation

import java.security.SecureRandom

/**
 * PKCE flow shared algorithms, like code verifier creation
 */
interface PkceVerifier {
    fun generateRandomCodeVerifier(entropySource: SecureRandom, entropyBytes: Int): String
    fun deriveCodeVerifierChallenge(codeVerifier: String): String
    /**
     * Sent as the PKCE code_challenge_method, naming how the challenge is derived.
     */
    val codeVerifierChallengeMethod: String
}
