/*
 * Reads and writes a PageRenderingDefinition.Menu as a JSON object with the keys itemColor and
 * itemTextColor. Both keys go through one Int adapter, which Moshi picks by the ArgbColor
 * qualifier on the field that holds it. How a color is encoded in JSON is therefore decided by
 * that qualified adapter, not here. Unknown keys are skipped, and both keys are required and may
 * not be null.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import nl.pellatix.edition.domain.ArgbColor

class PageRenderingDefinition_MenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.Menu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemColor", "itemTextColor")

  /**
   * getFieldJsonQualifierAnnotations finds this field by its name string and reads its annotations
   * by reflection. Renaming the field or removing ArgbColor would change which adapter Moshi
   * returns.
   */
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_MenuJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "itemColor")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Menu").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PageRenderingDefinition.Menu {
    var itemColor: Int? = null
    var itemTextColor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'itemColor' was null at ${reader.path}")
        1 -> itemTextColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'itemTextColor' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an object that lacks itemTextColor reports the path of
    // the object itself rather than a position inside it.
    return PageRenderingDefinition.Menu(
        itemColor = itemColor ?: throw JsonDataException("Required property 'itemColor' missing at ${reader.path}"),
        itemTextColor = itemTextColor ?: throw JsonDataException("Required property 'itemTextColor' missing at ${reader.path}")
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.Menu?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemColor")
    intAtArgbColorAdapter.toJson(writer, value.itemColor)
    writer.name("itemTextColor")
    intAtArgbColorAdapter.toJson(writer, value.itemTextColor)
    writer.endObject()
  }
}
