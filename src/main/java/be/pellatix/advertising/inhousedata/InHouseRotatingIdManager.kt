/*
 * Derives a rotating identifier by MD5-hashing the dmoi together with the year, a period index
 * within that year, and a fixed salt.
 */
package be.pellatix.advertising.inhousedata

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Date

class InHouseRotatingIdManager constructor() {

    @Throws(NoSuchAlgorithmException::class)
    fun calculateRotatingUserId(
        dmoi: String,
        rotatingFrequency: Int?,
        date: Date = Date()
    ): String? {
        // A null, zero or negative frequency yields null instead of an identifier.
        return rotatingFrequency?.takeIf { it > 0 }?.let {
            val calendar = Calendar.getInstance().apply { time = date }
            val year = calendar.get(Calendar.YEAR)
            val day = calendar.get(Calendar.DAY_OF_YEAR)
            val salt = "ROTATING_ID_SALT_PLACEHOLDER"
            // Integer division buckets the day of the year. With a frequency of 7, days 7 to 13
            // map to 1 and day 14 maps to 2. The year also enters the input, so the id changes at
            // every year start.
            md5(dmoi + year + (day / it) + salt)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun md5(input: String): String {
        val md5 = MessageDigest.getInstance("MD5")
        val bytes = md5.digest(input.toByteArray())
        // BigInteger(1, …) reads the digest as positive. Because toString(16) drops leading zeros,
        // padStart restores the full 32 hex characters.
        return BigInteger(1, bytes).toString(16).padStart(32, '0')
    }

}
