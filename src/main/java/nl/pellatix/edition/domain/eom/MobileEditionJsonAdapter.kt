/*
 * Converts MobileEdition to and from JSON with Moshi's streaming reader and writer. The
 * constructor gets one delegate adapter per value type from the Moshi instance. fromJson matches
 * each key by index against the options table, decodes the value with the matching delegate into a
 * local variable, and builds the model only after the object is closed, checking the required
 * fields then. Optional fields are applied afterwards with copy. toJson writes all nine keys in a
 * fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileEditionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileEdition>() {
    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 8 in
     * fromJson must follow this exact order; inserting a name here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "root",
        "version",
        "id",
        "sections",
        "editionName",
        "editionDate",
        "editionDescription",
        "trackingInfo",
        "cnvInfo"
    )

    /**
     * One adapter serves all five string properties (root, id, editionName, editionDate,
     * editionDescription), even though it is labelled "root".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "root"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "version"
    )

    private val listOfMobileEditionSectionAdapter: JsonAdapter<List<MobileEditionSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MobileEditionSection::class.java), emptySet(), "sections")

    private val editionTrackingInfoAdapter: JsonAdapter<EditionTrackingInfo> =
        moshi.adapter(EditionTrackingInfo::class.java, emptySet(), "trackingInfo")

    /**
     * Unlike the other properties, a JSON null here is stored rather than rejected.
     */
    private val nullableCnvInfoAdapter: JsonAdapter<CnvInfo?> = moshi.adapter(
        CnvInfo::class.java, emptySet(),
        "cnvInfo")

    /**
     * Keys can come in any order. If a key appears twice, its last value wins, because the local
     * is simply assigned again.
     */
    override fun fromJson(reader: JsonReader): MobileEdition {
        var root: String? = null
        var version: Long? = null
        var id: String? = null
        var sections: List<MobileEditionSection>? = null
        var editionName: String? = null
        var editionDate: String? = null
        var editionDescription: String? = null
        var trackingInfo: EditionTrackingInfo? = null
        var cnvInfo: CnvInfo? = null
        // Tells an explicit {"cnvInfo": null}, which overrides the default with null, apart from
        // an absent key, which keeps the constructor default.
        var cnvInfoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name that is not in options.
            when (reader.selectName(options)) {
                0 -> root = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'root' was null at ${reader.path}")
                1 -> version = longAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'version' was null at ${reader.path}")
                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                3 -> sections = listOfMobileEditionSectionAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'sections' was null at ${reader.path}")
                4 -> editionName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'editionName' was null at ${reader.path}")
                5 -> editionDate = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'editionDate' was null at ${reader.path}")
                6 -> editionDescription = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'editionDescription' was null at ${reader.path}")
                7 -> trackingInfo = editionTrackingInfoAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'trackingInfo' was null at ${reader.path}")
                8 -> {
                    cnvInfo = nullableCnvInfoAdapter.fromJson(reader)
                    cnvInfoSet = true
                }
                -1 -> {
                    // Drops an unknown key together with its whole value, including nested objects
                    // or arrays, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order after the whole object is read, so
        // {"version":1} fails on 'root' first. trackingInfo and cnvInfo are not passed here, so
        // MobileEdition's constructor must provide defaults for them.
        val result = MobileEdition(
            root = root ?: throw JsonDataException("Required property 'root' missing at ${reader.path}"),
            version = version ?: throw JsonDataException("Required property 'version' missing at ${reader.path}"),
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            sections = sections ?: throw JsonDataException("Required property 'sections' missing at ${reader.path}"),
            editionName = editionName ?: throw JsonDataException("Required property 'editionName' missing at ${reader.path}"),
            editionDate = editionDate ?: throw JsonDataException("Required property 'editionDate' missing at ${reader.path}"),
            editionDescription = editionDescription
                ?: throw JsonDataException("Required property 'editionDescription' missing at ${reader.path}")
        )
        // Optional properties keep their defaults unless present in the JSON
        return result.copy(
            trackingInfo = trackingInfo ?: result.trackingInfo,
            cnvInfo = if (cnvInfoSet) cnvInfo else result.cnvInfo
        )
    }

    /**
     * The output key order is fixed regardless of the order of keys in the input, and cnvInfo is
     * passed to its adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: MobileEdition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("root")
        stringAdapter.toJson(writer, value.root)
        writer.name("version")
        longAdapter.toJson(writer, value.version)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sections")
        listOfMobileEditionSectionAdapter.toJson(writer, value.sections)
        writer.name("editionName")
        stringAdapter.toJson(writer, value.editionName)
        writer.name("editionDate")
        stringAdapter.toJson(writer, value.editionDate)
        writer.name("editionDescription")
        stringAdapter.toJson(writer, value.editionDescription)
        writer.name("trackingInfo")
        editionTrackingInfoAdapter.toJson(writer, value.trackingInfo)
        writer.name("cnvInfo")
        nullableCnvInfoAdapter.toJson(writer, value.cnvInfo)
        writer.endObject()
    }

    /**
     * The 51 only sets the builder's starting capacity. The resulting text is
     * "GeneratedJsonAdapter(MobileEdition)".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter").append('(').append("MobileEdition").append(')')
    }
}
