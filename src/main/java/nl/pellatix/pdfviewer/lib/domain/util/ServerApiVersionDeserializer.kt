/*
 * Splits a dotted version string into major and minor numbers and falls back to 0.0, with a logged
 * error, when a part is not a number.
 */
package nl.pellatix.pdfviewer.lib.domain.util

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.pdfviewer.lib.domain.model.ServerApiVersion

/**
 * Reads an API version written "major.minor" ("3.14" gives 3 and 14); unreadable numbers give 0.0.
 */
object ServerApiVersionDeserializer {
    fun deserialize(versionString: String): ServerApiVersion {
        return try {
            val major = versionString.substringBefore(".").toInt()
            // With no dot the default "0" is used, so "3" gives 3.0. With several dots the minor
            // part comes after the last one, so "1.2.3" gives 1 and 3.
            val minor = versionString.substringAfterLast(".", "0").toInt()
            ServerApiVersion(major, minor)
        } catch (e: NumberFormatException) {
            Tolbaaken.log(e.message, e, TolbaakenLogLevel.Error)
            ServerApiVersion(0, 0)
        }
    }
}
