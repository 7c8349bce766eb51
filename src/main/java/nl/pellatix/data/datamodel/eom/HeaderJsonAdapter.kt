/*
 * Converts Header to and from a JSON object holding one required layers array, and leaves each
 * list element to Moshi's adapter for SlimFlexBox. fromJson skips unknown names and throws
 * JsonDataException when layers is null or absent. toJson throws NullPointerException for a null
 * Header instead of writing null.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Header>() {
  private val options: JsonReader.Options = JsonReader.Options.of("layers")

  /**
   * The parameterized List type lets Moshi pick the element adapter for SlimFlexBox instead of a
   * raw list adapter.
   */
  private val listOfSlimFlexBoxAdapter: JsonAdapter<List<SlimFlexBox>> =
      moshi.adapter<List<SlimFlexBox>>(Types.newParameterizedType(List::class.java,
      SlimFlexBox::class.java), emptySet(), "layers")

  override fun toString(): String = "GeneratedJsonAdapter(Header)"

  override fun fromJson(reader: JsonReader): Header {
    var layers: List<SlimFlexBox>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null layers value fails at once, while a missing one is detected only after the object
        // is closed.
        0 -> layers = listOfSlimFlexBoxAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("layers", "layers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Header(
        layers = layers ?: throw Util.missingProperty("layers", "layers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Header?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layers")
    listOfSlimFlexBoxAdapter.toJson(writer, value_.layers)
    writer.endObject()
  }
}
