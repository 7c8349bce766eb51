/*
 * Converts ArticleDataAd to and from JSON objects with Moshi. fromJson accepts keys in any order
 * and matches each against a fixed option list. It hands values to per-type adapters and builds
 * the object only after all four fields were seen. toJson writes the fields in a fixed order
 * through the same adapters.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ArticleDataAdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataAd>() {
  /**
   * The order here sets the indices matched in fromJson: 0 fileName, 1 id, 2 width, 3 height.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName", "id", "width",
      "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Both width and height use this adapter; the last argument is only the field name passed to
   * Moshi.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "width")

  override fun fromJson(reader: JsonReader): ArticleDataAd {
    // Each field starts null, so a key absent from the input can be detected after the loop.
    var fileName: String? = null
    var id: Int? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> fileName = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'fileName' was null at ${reader.path}")

        1 -> id = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'id' was null at ${reader.path}")

        2 -> width = floatAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'width' was null at ${reader.path}")

        3 -> height = floatAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'height' was null at ${reader.path}")

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never read leaves its variable null and throws here; for example {"id":1} fails
    // first on fileName.
    return ArticleDataAd(
        fileName = fileName ?: throw JsonDataException("Required property 'fileName' missing at ${reader.path}"),
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
        height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDataAd?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)

    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.name("width")
    floatAdapter.toJson(writer, value.width)

    writer.name("height")
    floatAdapter.toJson(writer, value.height)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDataAd)"
}
