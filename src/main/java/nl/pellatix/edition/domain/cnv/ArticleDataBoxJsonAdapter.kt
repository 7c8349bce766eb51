/*
 * Turns ArticleDataBox into and out of a JSON object with the keys x, y, width and height, using
 * one shared float adapter for all four fields. fromJson collects each field into a nullable local
 * and skips unknown keys. It builds the box only after the object closes, so a missing or null
 * field ends in JsonDataException. toJson writes the four keys in a fixed order.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataBox>() {
  /**
   * The index of each name here is the number selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "x")

  override fun fromJson(reader: JsonReader): ArticleDataBox {
    var x: Float? = null
    var y: Float? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, so for {"x":1,"x":2} x ends as 2.
      when (reader.selectName(options)) {
        0 -> x = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'x' was null at ${reader.path}")
        1 -> y = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'y' was null at ${reader.path}")
        2 -> width = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'width' was null at ${reader.path}")
        3 -> height = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'height' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in field order, so {"x":1,"y":2,"width":3} fails naming 'height'.
    return ArticleDataBox(
        x = x ?: throw JsonDataException("Required property 'x' missing at ${reader.path}"),
        y = y ?: throw JsonDataException("Required property 'y' missing at ${reader.path}"),
        width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
        height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDataBox?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.name("width")
    floatAdapter.toJson(writer, value.width)
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDataBox)"
}
