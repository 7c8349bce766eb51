/*
 * Returns a new MessageDigest for the named algorithm from the JDK.
 */
package be.pellatix.tracking.snowplow

import java.security.MessageDigest

object MessageDigestFactory {

    fun create(algorithm: String): MessageDigest {
        return MessageDigest.getInstance(algorithm)
    }
}
