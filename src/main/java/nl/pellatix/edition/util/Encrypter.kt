package nl.pellatix.edition.util

import java.security.MessageDigest
import kotlin.experimental.and
import nl.pellatix.common.BuildInfo

/**
 * A util class used for hashing and for getting device information.
 */
class Encrypter(private val buildInfo: BuildInfo) {

    /**
     * Creates a byte array from a fixed prefix followed by the lengths (modulo 10) of several device properties.
     *
     * @return ByteArray the UTF-8 bytes of the device information string.
     */
    fun getDeviceInfoAsByteArray(): ByteArray {
        // Each length modulo 10 adds exactly one digit, so the string is always the prefix plus
        // six digits (e.g. a board of length 12 adds "2"). Reordering or changing these properties
        // changes every password built from it.
        return (
                ANDROID_ID_PREFIX +
                (buildInfo.board.length % 10) +
                (buildInfo.brand.length % 10) +
                (buildInfo.device.length % 10) +
                (buildInfo.manufacturer.length % 10) +
                (buildInfo.model.length % 10) +
                (buildInfo.product.length % 10))
            .toByteArray()
    }

    /**
     * Creates a SHA-256 hash from the input array.
     *
     * @param input the array to be hashed.
     * @return String hashed in SHA-256.
     */
    fun toSha256(input: ByteArray): String {
        // A new MessageDigest is obtained on each call, so concurrent callers never share digest
        // state.
        val md: MessageDigest = MessageDigest.getInstance(SHA_256)
        val digest: ByteArray = md.digest(input)
        val hexString: StringBuffer = StringBuffer()
        digest.forEach {
            val hex: String = Integer.toString((it and HEX_FF.toByte()) + HEX_100, HEX_RADIX)
            hexString.append(hex.substring(1))
        }
        return hexString.toString()
    }

    companion object {
        /**
         * Changing any of these values changes every hash and password derived here.
         */
        private const val ANDROID_ID_PREFIX: String = "35"
        private const val SHA_256: String = "SHA-256"
        private const val HEX_FF: Int = 0xFF
        private const val HEX_100: Int = 0x100
        private const val HEX_RADIX: Int = 16
    }
}
