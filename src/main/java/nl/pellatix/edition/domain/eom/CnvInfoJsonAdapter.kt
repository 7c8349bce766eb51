/*
 * Turns a JSON object into a CnvInfo and back, with one Moshi adapter per value type shared by all
 * fields of that type. fromJson collects each recognised key into a local nullable and throws on
 * an explicit null for a non-null field. After the object closes it throws for missing required
 * keys, then builds the result in two steps: the constructor for the fields it takes, and copy for
 * the three it leaves out. toJson writes all nine keys in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CnvInfoJsonAdapter(
    moshi: Moshi
): JsonAdapter<CnvInfo>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the case
     * numbers in fromJson: cnvId is 4, cnvDate 6 and cnvCoverImageUrl 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isCnvAvailable", 
        "cnvNavigationText", 
        "cnvNavigationTitleText",
        "cnvNavigationTitleSubText", 
        "cnvId", "cnvOpenText",
        "cnvDate", "cnvUrl", 
        "cnvCoverImageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(CnvInfo)"

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isCnvAvailable")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "cnvNavigationText")

    /**
     * Used for cnvId, cnvDate and cnvCoverImageUrl, the only fields that accept a JSON null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "cnvId")

    override fun fromJson(reader: JsonReader): CnvInfo {
        // Tracks which properties with defaults were explicitly present in the JSON
        var notSetInt = 0

        var ret: CnvInfo

        reader.beginObject()

        // Null here means the key has not been read yet; a duplicate key overwrites the earlier
        // value.
        var isCnvAvailable: Boolean? = null
        var cnvNavigationText: String? = null
        var cnvNavigationTitleText: String? = null
        var cnvNavigationTitleSubText: String? = null
        var cnvId: String? = null
        var cnvOpenText: String? = null
        var cnvDate: String? = null
        var cnvUrl: String? = null
        var cnvCoverImageUrl: String? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside options yields -1, and both its name and its whole value are
                    // skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isCnvAvailable = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'isCnvAvailable' was null at ${reader.path}")
                1 -> cnvNavigationText = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'cnvNavigationText' was null at ${reader.path}")
                2 -> cnvNavigationTitleText = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'cnvNavigationTitleText' was null at ${reader.path}")
                3 -> cnvNavigationTitleSubText = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'cnvNavigationTitleSubText' was null at ${reader.path}")
                // No null check: an explicit null and an absent key both leave cnvId null.
                4 -> cnvId = nullableStringAdapter.fromJson(reader)
                5 -> cnvOpenText = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'cnvOpenText' was null at ${reader.path}")
                6 -> {
                    cnvDate = nullableStringAdapter.fromJson(reader)
                    // 0x0040 is bit 6, matching the index of cnvDate, and it is set even when the
                    // value read is null.
                    notSetInt = notSetInt or 0x0040
                }
                7 -> cnvUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'cnvUrl' was null at ${reader.path}")
                8 -> {
                    cnvCoverImageUrl = nullableStringAdapter.fromJson(reader)
                    // Bit 8 matches index 8 of cnvCoverImageUrl, so an explicit null is told apart
                    // from an absent key.
                    notSetInt = notSetInt or 0x0100
                }
            }
        }
        reader.endObject()

        // Required checks run only after endObject, so the error carries the path of the closed
        // object; cnvOpenText, cnvDate and cnvCoverImageUrl are not checked here.
        if (isCnvAvailable == null)
            throw JsonDataException("Required property 'isCnvAvailable' missing at ${reader.path}")
        val isCnvAvailableA = isCnvAvailable

        if (cnvNavigationText == null)
            throw JsonDataException("Required property 'cnvNavigationText' missing at ${reader.path}")
        val cnvNavigationTextA = cnvNavigationText

        if (cnvNavigationTitleText == null)
            throw JsonDataException("Required property 'cnvNavigationTitleText' missing at ${reader.path}")
        val cnvNavigationTitleTextA = cnvNavigationTitleText

        if (cnvNavigationTitleSubText == null)
            throw JsonDataException("Required property 'cnvNavigationTitleSubText' missing at ${reader.path}")
        val cnvNavigationTitleSubTextA = cnvNavigationTitleSubText

        val cnvIdA = cnvId

        if (cnvUrl == null)
            throw JsonDataException("Required property 'cnvUrl' missing at ${reader.path}")
        val cnvUrlA = cnvUrl

        ret =  CnvInfo(
            isCnvAvailable = isCnvAvailableA,
            cnvNavigationText = cnvNavigationTextA,
            cnvNavigationTitleText = cnvNavigationTitleTextA,
            cnvNavigationTitleSubText = cnvNavigationTitleSubTextA,
            cnvId = cnvIdA,
            cnvUrl = cnvUrlA,
        )
        // With {"cnvDate": null}, bit 0x0040 is set and cnvDate becomes null; with no cnvDate key
        // the bit is 0 and the constructor's value stays. cnvOpenText falls back through the elvis
        // because it is never read as null.
        return ret.copy(
            cnvOpenText = cnvOpenText ?: ret.cnvOpenText,
            cnvDate = if ((notSetInt and 0x0040) == 0) ret.cnvDate else cnvDate,
            cnvCoverImageUrl = if ((notSetInt and 0x0100) == 0) ret.cnvCoverImageUrl else cnvCoverImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: CnvInfo?) {
        // Throws rather than writing null; nullable values need this adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCnvAvailable")
        booleanAdapter.toJson(writer, value.isCnvAvailable)
        writer.name("cnvNavigationText")
        stringAdapter.toJson(writer, value.cnvNavigationText)
        writer.name("cnvNavigationTitleText")
        stringAdapter.toJson(writer, value.cnvNavigationTitleText)
        writer.name("cnvNavigationTitleSubText")
        stringAdapter.toJson(writer, value.cnvNavigationTitleSubText)
        writer.name("cnvId")
        nullableStringAdapter.toJson(writer, value.cnvId)
        writer.name("cnvOpenText")
        stringAdapter.toJson(writer, value.cnvOpenText)
        writer.name("cnvDate")
        nullableStringAdapter.toJson(writer, value.cnvDate)
        writer.name("cnvUrl")
        stringAdapter.toJson(writer, value.cnvUrl)
        writer.name("cnvCoverImageUrl")
        nullableStringAdapter.toJson(writer, value.cnvCoverImageUrl)
        writer.endObject()
    }
}
