/*
 * Reads and writes a PageRenderingDefinition.Navigation as a JSON object of five color integers.
 * All five go through one Int adapter, chosen by the ArgbColor qualifier on its field. The JSON
 * key borderColor maps to the topDividerColor property in both directions, while the other four
 * keys match their property names. fromJson collects values into nullable locals, skips unknown
 * keys and builds the object after endObject, and toJson writes all five keys in a fixed order.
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

class PageRenderingDefinition_NavigationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.Navigation>() {
  /**
   * Each key's position in this list is the index that selectName returns, so borderColor is index
   * 2 and feeds topDividerColor. A JSON key named topDividerColor is not listed here and would be
   * skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("indicatorColor", "textColor",
      "borderColor", "sectionDividerColor", "backgroundColor")

  /**
   * The qualifier annotations are looked up on this field by its name string. The field's name and
   * its ArgbColor annotation must stay in step with that lookup.
   */
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_NavigationJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "indicatorColor")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Navigation").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PageRenderingDefinition.Navigation {
    var indicatorColor: Int? = null
    var textColor: Int? = null
    var topDividerColor: Int? = null
    var sectionDividerColor: Int? = null
    var backgroundColor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> indicatorColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'indicatorColor' was null at ${reader.path}")
        1 -> textColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'textColor' was null at ${reader.path}")
        // The error text here names topDividerColor, even though the JSON key that was read is
        // borderColor.
        2 -> topDividerColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'topDividerColor' was null at ${reader.path}")
        3 -> sectionDividerColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'sectionDividerColor' was null at ${reader.path}")
        4 -> backgroundColor = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'backgroundColor' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five values are required. For input
    // {"indicatorColor":1,"textColor":2,"sectionDividerColor":3,"backgroundColor":4}, the missing
    // borderColor is reported as 'topDividerColor' missing.
    return PageRenderingDefinition.Navigation(
        indicatorColor = indicatorColor ?: throw JsonDataException("Required property 'indicatorColor' missing at ${reader.path}"),
        textColor = textColor ?: throw JsonDataException("Required property 'textColor' missing at ${reader.path}"),
        topDividerColor = topDividerColor ?: throw JsonDataException("Required property 'topDividerColor' missing at ${reader.path}"),
        sectionDividerColor = sectionDividerColor ?: throw JsonDataException("Required property 'sectionDividerColor' missing at ${reader.path}"),
        backgroundColor = backgroundColor ?: throw JsonDataException("Required property 'backgroundColor' missing at ${reader.path}")
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.Navigation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("indicatorColor")
    intAtArgbColorAdapter.toJson(writer, value.indicatorColor)
    writer.name("textColor")
    intAtArgbColorAdapter.toJson(writer, value.textColor)
    // Writing under borderColor means the output reads back through index 2 of options.
    writer.name("borderColor")
    intAtArgbColorAdapter.toJson(writer, value.topDividerColor)
    writer.name("sectionDividerColor")
    intAtArgbColorAdapter.toJson(writer, value.sectionDividerColor)
    writer.name("backgroundColor")
    intAtArgbColorAdapter.toJson(writer, value.backgroundColor)
    writer.endObject()
  }
}
