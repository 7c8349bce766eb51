/*
 * Converts PdfReference to and from a flat JSON object of five strings. Each key is matched by its
 * index in a fixed option list. Reading gathers the strings into locals and then builds the
 * object, which parses the date and version itself. Writing emits the raw strings back.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PdfReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<PdfReference>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so this order
     * must match the when branches.
     */
    private val options = JsonReader.Options.of(
        "publicationDate",
        "publicationCode",
        "id",
        "s3Reference",
        "apiVersion"
    )

    /**
     * One String adapter is shared by all five fields.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "publicationDateString"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PdfReference)"

    /**
     * Keys may come in any order. A JSON null for a known key throws at once, while a missing key
     * throws only after the object is closed, when the constructor arguments are checked.
     */
    override fun fromJson(reader: JsonReader): PdfReference? {
        var publicationDateString: String? = null
        var publicationCode: String? = null
        var publicationId: String? = null
        var s3Reference: String? = null
        var apiVersionString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> publicationDateString = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException(
                        "Non-null value 'publicationDateString' was null at ${reader.path}"
                    )

                1 -> publicationCode = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'publicationCode' was null at ${reader.path}")

                2 -> publicationId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'publicationId' was null at ${reader.path}")

                3 -> s3Reference = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 's3Reference' was null at ${reader.path}")

                4 -> apiVersionString = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'apiVersionString' was null at ${reader.path}")

                -1 -> {
                    // Unknown keys, including any fileLocation or articleBundleFile keys, are
                    // skipped with their values, so extra fields do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bad date or version text does not throw here, because the constructor's init block falls
        // back to zeros. Both File fields are always null after reading.
        return PdfReference(
            publicationDateString = publicationDateString
                ?: throw JsonDataException("Required property 'publicationDateString' missing at ${reader.path}"),
            publicationCode = publicationCode
                ?: throw JsonDataException("Required property 'publicationCode' missing at ${reader.path}"),
            publicationId = publicationId
                ?: throw JsonDataException("Required property 'publicationId' missing at ${reader.path}"),
            s3Reference = s3Reference
                ?: throw JsonDataException("Required property 's3Reference' missing at ${reader.path}"),
            apiVersionString = apiVersionString
                ?: throw JsonDataException("Required property 'apiVersionString' missing at ${reader.path}"),
            fileLocation = null,
            articleBundleFile = null,
        )
    }


    /**
     * Writes the same five names that fromJson reads, so a value round-trips except for its File
     * fields. A null value throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PdfReference?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicationDate")
        stringAdapter.toJson(writer, value.publicationDateString)
        writer.name("publicationCode")
        stringAdapter.toJson(writer, value.publicationCode)
        writer.name("id")
        stringAdapter.toJson(writer, value.publicationId)
        writer.name("s3Reference")
        stringAdapter.toJson(writer, value.s3Reference)
        writer.name("apiVersion")
        stringAdapter.toJson(writer, value.apiVersionString)
        writer.endObject()
    }
}
