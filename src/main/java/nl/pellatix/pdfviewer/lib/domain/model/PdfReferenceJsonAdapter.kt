/*
 * Reads and writes PdfReference as a JSON object with five string fields, matching keys by their
 * position in a fixed name list. fromJson gathers each field into a nullable local, skips unknown
 * keys, and builds the reference only after the object ends. It fails with JsonDataException on a
 * null or missing value. toJson writes the same five keys. The two file fields are never read or
 * written, so they are always null after reading.
 */
package nl.pellatix.pdfviewer.lib.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PdfReferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PdfReference>() {

    /**
     * selectName returns a matching key's index in this list, so the order of these names must
     * match branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "publicationDate",
        "publicationCode",
        "id",
        "s3Reference",
        "apiVersion"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PdfReference)"

    /**
     * One String adapter serves all five fields, since every serialized property is a string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "publicationDateString"
    )

    override fun fromJson(reader: JsonReader): PdfReference {
        var publicationDateString: String? = null
        var publicationCode: String? = null
        var publicationId: String? = null
        var s3Reference: String? = null
        var apiVersionString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; keys not in options yield -1, so
            // "extra": 5 is skipped.
            when (reader.selectName(this.options)) {
                0 -> publicationDateString = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException(
                        "Non-null value 'publicationDateString' was null at ${reader.path}"
                    )
                1 -> publicationCode = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'publicationCode' was null at ${reader.path}")
                // The JSON key "id" fills publicationId.
                2 -> publicationId = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'publicationId' was null at ${reader.path}")
                3 -> s3Reference = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 's3Reference' was null at ${reader.path}")
                4 -> apiVersionString = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'apiVersionString' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the whole object has been consumed, so a missing key is
        // reported at the reader path past the object.
        reader.endObject()
        // Arguments are positional: the two nulls fill fileLocation and articleBundleFile.
        // Building the reference also runs its date and version parsing.
        return PdfReference(
            publicationDateString ?: throw JsonDataException(
                "Required property 'publicationDateString' missing at ${reader.path}"
            ),
            publicationCode ?: throw JsonDataException(
                "Required property 'publicationCode' missing at ${reader.path}"
            ),
            null,
            null,
            publicationId ?: throw JsonDataException("Required property 'publicationId' missing at ${reader.path}"),
            s3Reference ?: throw JsonDataException("Required property 's3Reference' missing at ${reader.path}"),
            apiVersionString ?: throw JsonDataException("Required property 'apiVersionString' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: PdfReference?) {
        // Null input is rejected; nullable values need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicationDate")
        this.stringAdapter.toJson(writer, value.publicationDateString)
        writer.name("publicationCode")
        this.stringAdapter.toJson(writer, value.publicationCode)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.publicationId)
        writer.name("s3Reference")
        this.stringAdapter.toJson(writer, value.s3Reference)
        writer.name("apiVersion")
        this.stringAdapter.toJson(writer, value.apiVersionString)
        writer.endObject()
    }
}
