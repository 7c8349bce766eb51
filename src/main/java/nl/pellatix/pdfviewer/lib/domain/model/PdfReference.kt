/*
 * Describes one published PDF as read from JSON, holding the raw date and version strings plus
 * values parsed from them.
 */
package nl.pellatix.pdfviewer.lib.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.File
import nl.pellatix.pdfviewer.lib.domain.util.PublicationDateHelper
import nl.pellatix.pdfviewer.lib.domain.util.ServerApiVersionDeserializer

@JsonClass(generateAdapter = true)
data class PdfReference(
    @Json(name = "publicationDate") val publicationDateString: String,
    @Json(name = "publicationCode") val publicationCode: String,
    @Transient val fileLocation: File? = null,
    @Transient val articleBundleFile: File? = null,
    @Json(name = "id") val publicationId: String,
    @Json(name = "s3Reference") val s3Reference: String,
    @Json(name = "apiVersion") val apiVersionString: String
) {
    /**
     * Both derived values are computed once, when the object is constructed.
     */
    val publicationDate = PublicationDateHelper.createPublicationDate(publicationDateString)

    val apiVersion: ServerApiVersion = ServerApiVersionDeserializer.deserialize(apiVersionString)
}
