/*
 * Models a PDF reference read from JSON. It keeps the raw date and API version strings and parses
 * each once, at construction, into PublicationDate and ServerApiVersion. Malformed numbers never
 * fail construction: they are logged and replaced with zeros.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.File
import timber.log.tolbaakenwrapper.Timber

@JsonClass(generateAdapter = true)
data class PdfReference(
    @Json(name = "publicationDate") val publicationDateString: String,
    @Json(name = "publicationCode") val publicationCode: String,
    @Transient val fileLocation: File? = null,
    @Transient val articleBundleFile: File? = null,
    @Json(name = "id") val publicationId: String,
    @Json(name = "s3Reference") val s3Reference: String,
    @Json(name = "apiVersion") val apiVersionString: String,
) {
    val publicationDate: PublicationDate
    val apiVersion: ServerApiVersion?

    init {
        publicationDate = createPublicationDate(publicationDateString)
        apiVersion = deserializeFromString(apiVersionString)
    }

    private fun createPublicationDate(stringDate: String): PublicationDate {
        return try {
            // Splits on dashes: "12-3-4" gives year 12, month 3, day 4. "12-3" gives 12, 3, 3,
            // because without a second dash month and day both read the last part.
            val year = stringDate.substringBefore("-").toInt()
            val month = stringDate.substringAfter("-").substringBefore("-").toInt()
            val day = stringDate.substringAfterLast("-").toInt()

            PublicationDate(year, month, day)
        } catch (e: NumberFormatException) {
            Timber.e(e)
            PublicationDate(0, 0, 0)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            PublicationDate(0, 0, 0)
        }
    }

    private fun deserializeFromString(jsonString: String?): ServerApiVersion? {
        return jsonString?.let {
            try {
                val major = it.substringBefore(".").toInt()
                // Minor is the text after the last dot, or "0" if there is none: "3.2" gives 3.2,
                // "3" gives 3.0, and "1.2.3" gives 1.3.
                var minor = it.substringAfterLast(".", "0")
                minor = if (minor.length > 1) {
                    minor.removePrefix(".")
                } else {
                    minor
                }

                ServerApiVersion(major, minor.toInt())
            } catch (e: NumberFormatException) {
                Timber.e(e)

                // This return leaves the whole function, not just the let block.
                return ServerApiVersion(0, 0)
            }
        }
    }
}
