/*
 * Converts PageRenderingDefinition.Divider to and from a JSON object with the keys "visible" and
 * "color", where "color" maps to the backgroundColor property. The color goes through an Int
 * adapter that Moshi looks up with the ArgbColor qualifier taken from the field's own annotation.
 * Both keys are required and must not be null on read. toJson writes them back under the same
 * names, so the output can be read in again.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.pellatix.edition.domain.ArgbColor

class PageRenderingDefinition_DividerJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.Divider>() {
  /**
   * Index 1 is "color", which fills backgroundColor and not a property named color.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("visible",
      "color")

  /**
   * This plain adapter has no qualifier, unlike the color adapter below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  // Qualifier is read back from this field by name.
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_DividerJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "backgroundColor")

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.Divider {
    var visible: Boolean? = null
    var backgroundColor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> visible = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'visible' was null at ${reader.path}")
        // How the JSON color value becomes an Int is decided by the adapter Moshi supplies for
        // @ArgbColor Int, not by this class.
        1 -> backgroundColor = intAtArgbColorAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'backgroundColor' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // visible is checked before backgroundColor, so when both are missing only visible is
    // reported.
    return PageRenderingDefinition.Divider(
        visible = visible ?: throw JsonDataException("Required property 'visible' missing at ${reader.path}"),
        backgroundColor = backgroundColor ?: throw JsonDataException("Required property 'backgroundColor' missing at ${reader.path}")
        )
  }

  override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.Divider?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visible")
    booleanAdapter.toJson(writer, value.visible)
    // The key "color" and the same qualified adapter are used here as on read, so the color is
    // written in the form that fromJson accepts.
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value.backgroundColor)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PageRenderingDefinition.Divider)"
}
