/*
 * Reads and writes SlimImageStyle as a JSON object with keys source, storagePath, width, height
 * and circleCrop. fromJson gathers each key into a local and requires width and height. It then
 * builds the object in two steps so that the data class defaults fill absent optional keys. toJson
 * writes the properties in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SlimImageStyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlimImageStyle>() {
  /**
   * Branch numbers in fromJson's when follow this order, so entries must not be reordered on their
   * own.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "storagePath", "width",
      "height", "circleCrop")

  /**
   * This single nullable adapter serves both source and storagePath.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "circleCrop")

  override fun toString(): String = "GeneratedJsonAdapter(SlimImageStyle)"

  override fun fromJson(reader: JsonReader): SlimImageStyle {
    var source: String? = null
    var storagePath: String? = null
    var width: Int? = null
    var height: Int? = null
    var circleCrop: Boolean? = null
    // Tells an explicit "storagePath": null apart from an absent key, since both leave storagePath
    // null.
    var storagePath_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // source has no constructor default, so a missing source and a null source both yield
        // null.
        0 -> source = nullableStringAdapter.fromJson(reader)
        1 -> {
          storagePath = nullableStringAdapter.fromJson(reader)
          storagePath_isSet = true
        }
        // A JSON null for width, height or circleCrop throws immediately; circleCrop may only be
        // left out, not nulled.
        2 -> width = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'width' was null at ${reader.path}")
        3 -> height = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'height' was null at ${reader.path}")
        4 -> circleCrop = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'circleCrop' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the values without defaults are passed here, so the constructor supplies circleCrop =
    // false and storagePath = null.
    val _result = SlimImageStyle(
        width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
        height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}"),
        source = source
    )
    // copy replaces the defaults only with values actually read: circleCrop when it is non-null,
    // and storagePath whenever its key appeared. So {"circleCrop":true,...} yields true and an
    // absent circleCrop keeps false.
    return _result.copy(
        circleCrop = circleCrop ?: _result.circleCrop,
        storagePath = if (storagePath_isSet) storagePath else _result.storagePath
    )
  }

  override fun toJson(writer: JsonWriter, value: SlimImageStyle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("storagePath")
    nullableStringAdapter.toJson(writer, value.storagePath)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("circleCrop")
    booleanAdapter.toJson(writer, value.circleCrop)
    writer.endObject()
  }
}
