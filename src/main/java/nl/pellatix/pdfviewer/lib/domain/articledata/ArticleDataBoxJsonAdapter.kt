/*
 * Converts ArticleDataBox values to and from a JSON object with four required, non-null float
 * fields: x, y, width and height. fromJson matches each key against a fixed name list and keeps
 * each value in a nullable local. It builds the box only after the object closes, so the order of
 * keys in the input does not matter. toJson writes the four fields back in a fixed order through
 * the same float adapter.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataBox>() {

  /**
   * Each name's position here is its branch number in fromJson's when, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

  /**
   * One Float adapter reads and writes all four fields, because they share the same type.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java, setOf(),
      "x")

  override fun fromJson(reader: JsonReader): ArticleDataBox {
    var x: Float? = null
    var y: Float? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matched name or -1 for any other key, and in both cases
      // the name has already been consumed.
      when (reader.selectName(options)) {
      0 -> x = floatAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'x' was null at ${reader.path}")
      1 -> y = floatAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'y' was null at ${reader.path}")
      2 -> width = floatAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'width' was null at ${reader.path}")
      3 -> height = floatAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'height' was null at ${reader.path}")
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // The value after an unknown key must also be consumed, or the next selectName would read
        // it as a name; for example, {"z":5,"x":1} drops z and still reads x.
        reader.skipValue()
      }
      }
    }
    // A repeated key simply overwrites the local, so the last value wins: {"x":1,"x":2} yields x =
    // 2.
    reader.endObject()
    // A key can be present or absent independently of the others, so the required-field checks run
    // only here, after the whole object has been read.
    return ArticleDataBox(
        x = x ?: throw JsonDataException("Required property 'x' missing at ${reader.path}"),
        y = y ?: throw JsonDataException("Required property 'y' missing at ${reader.path}"),
        width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
        height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}")
    )
  }

  /**
   * The field names written here are the same ones fromJson looks up, so output read back through
   * fromJson gives an equal box.
   */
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
