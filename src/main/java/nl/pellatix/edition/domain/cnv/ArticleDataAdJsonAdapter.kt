/*
 * Converts ArticleDataAd to and from JSON by hand, matching the four keys through one options
 * table. fromJson puts each field into a nullable local and checks the required ones after the
 * object closes, so a missing key and an explicit null give different errors. toJson always writes
 * all four keys in a fixed order, including a null fileName.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataAdJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDataAd>() {

  /**
   * The order of these names sets the indexes 0 to 3 that selectName returns in fromJson, so
   * reordering them would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName", "id", "width", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Width and height share this adapter because both are Float.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "width")

  override fun fromJson(reader: JsonReader): ArticleDataAd {
    var fileName: String? = null
    var id: Int? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> fileName = this.nullableStringAdapter.fromJson(reader)
        // A JSON null for id, width or height fails at once with the reader path, before the
        // missing-key checks run.
        1 -> id = this.intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at " + reader.path
          )
        2 -> width = this.floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'width' was null at " + reader.path
          )
        3 -> height = this.floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'height' was null at " + reader.path
          )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order, so required keys are checked only here; for example
    // {"id":1,"width":2} fails on height.
    return ArticleDataAd(
        fileName = fileName,
        id = id ?: throw JsonDataException("Required property 'id' missing at " + reader.path),
        width = width ?: throw JsonDataException("Required property 'width' missing at " + reader.path),
        height = height ?: throw JsonDataException("Required property 'height' missing at " + reader.path)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleDataAd?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    this.nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("width")
    this.floatAdapter.toJson(writer, value_.width)
    writer.name("height")
    this.floatAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ArticleDataAd").append(')')
  }
}
