/*
 * Creates a new PKCE verifier and its SHA-256 challenge on each construction.
 */
package net.pellatix.pipoidcsdk.model

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

internal class PkceData {
    val verifier: String
    val challenge: String

    init {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        // The 32 random bytes become a 43-character, URL-safe, unpadded verifier.
        verifier = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val digest = MessageDigest.getInstance("SHA-256")
        // Base64 output is ASCII with one byte per character, so length covers every byte.
        digest.update(verifier.toByteArray(Charsets.US_ASCII), 0, verifier.length)
        challenge = Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
