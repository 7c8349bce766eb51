package nl.pellatix.edition.repositories.authorisation

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * PKCE (RFC 7636) for the older OIDC login, written for OidcRepositoryImpl's binding: a base64url
 * verifier of the given entropy and its S256 challenge.
 */
class PkceVerifierImpl : PkceVerifier {
    override fun generateRandomCodeVerifier(entropySource: SecureRandom, entropyBytes: Int): String =
        ByteArray(entropyBytes).also { entropySource.nextBytes(it) }.toBase64Url()

    override fun deriveCodeVerifierChallenge(codeVerifier: String): String =
        MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)).toBase64Url()

    override val codeVerifierChallengeMethod: String = "S256"

    private fun ByteArray.toBase64Url(): String =
        Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
