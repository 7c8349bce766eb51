/*
 * Converts PageRenderingDefinition to and from a JSON object. header, fullscreen and navigation
 * are required and non-null, while grid may hold any JSON value or null. fromJson reads the keys
 * in any order into nullable local variables, skips unknown keys, and only checks the required
 * fields after endObject. The header and navigation values are handled by Moshi adapters for those
 * nested types, so their rules depend on the adapters Moshi supplies.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageRenderingDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header",
      "fullscreen", "grid", "navigation")

  private val headerAdapter: JsonAdapter<PageRenderingDefinition.Header> =
      moshi.adapter(PageRenderingDefinition.Header::class.java, emptySet(), "header")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "fullscreen")

  /**
   * Because grid is typed Any?, any JSON shape is accepted, and the value is whatever Moshi's
   * general object adapter builds, such as a map for an object or a list for an array.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter<Any?>(Any::class.java, emptySet(), "grid")

  private val navigationAdapter: JsonAdapter<PageRenderingDefinition.Navigation> =
      moshi.adapter(PageRenderingDefinition.Navigation::class.java, emptySet(), "navigation")

  override fun fromJson(reader: JsonReader): PageRenderingDefinition {
    var header: PageRenderingDefinition.Header? = null
    // fullscreen is kept as Boolean? so that a key that never appeared is not confused with false.
    var fullscreen: Boolean? = null
    var grid: Any? = null
    var navigation: PageRenderingDefinition.Navigation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> header = headerAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'header' was null at ${reader.path}")
        // A JSON null for fullscreen fails here, while a missing fullscreen key fails only after
        // the loop.
        1 -> fullscreen = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'fullscreen' was null at ${reader.path}")
        // grid has no null check, so both an absent grid and a null grid give null.
        2 -> grid = nullableAnyAdapter.fromJson(reader)
        3 -> navigation = navigationAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'navigation' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in argument order, so when several are missing the error
    // names header first, then fullscreen, then navigation.
    return PageRenderingDefinition(
        header = header ?: throw JsonDataException("Required property 'header' missing at ${reader.path}"),
        fullscreen = fullscreen ?: throw JsonDataException("Required property 'fullscreen' missing at ${reader.path}"),
        grid = grid,
        navigation = navigation ?: throw JsonDataException("Required property 'navigation' missing at ${reader.path}")
        )
  }

  override fun toJson(writer: JsonWriter, value: PageRenderingDefinition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("fullscreen")
    booleanAdapter.toJson(writer, value.fullscreen)
    writer.name("grid")
    // grid is written even when it is null.
    nullableAnyAdapter.toJson(writer, value.grid)
    writer.name("navigation")
    navigationAdapter.toJson(writer, value.navigation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PageRenderingDefinition)"
}
