/*
 * Converts Page to and from a JSON object with the keys teasers, grid, compositeProductionId and
 * derivedPageFields. fromJson collects the values into local nullable variables while it reads,
 * skips unknown keys, and only checks the required rendering definition after the whole object has
 * been read. toJson writes all four keys in a fixed order, using the same key names that fromJson
 * looks for.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
  /**
   * The index of each name here is the branch number used in fromJson. The fourth name is the JSON
   * key for the renderingDefinition property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("teasers",
      "grid",
      "compositeProductionId", "derivedPageFields")

  /**
   * One adapter serves both teasers and grid, because both have the type List<Any>?.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter<List<Any>?>(Types.newParameterizedType(List::class.java, Any::class.java),
      emptySet(), "teasers")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "compositeProductionId")

  private val pageRenderingDefinitionAdapter:
      JsonAdapter<PageRenderingDefinition> = moshi.adapter(PageRenderingDefinition::class.java,
      emptySet(), "renderingDefinition")

  override fun fromJson(reader: JsonReader): Page {
    var teasers: List<Any>? = null
    var grid: List<Any>? = null
    var compositeProductionId: String? = null
    var renderingDefinition: PageRenderingDefinition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for teasers or grid is kept as null without an error, matching the nullable
        // properties.
        0 -> teasers = nullableListOfAnyAdapter.fromJson(reader)
        1 -> grid = nullableListOfAnyAdapter.fromJson(reader)
        2 -> compositeProductionId = nullableStringAdapter.fromJson(reader)
        // An explicit null fails here at once. An absent key is only caught when Page is built
        // below.
        3 -> renderingDefinition = pageRenderingDefinitionAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'renderingDefinition' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Page(
        teasers = teasers,
        grid = grid,
        compositeProductionId = compositeProductionId,
        renderingDefinition = renderingDefinition ?:
            throw JsonDataException("Required property 'renderingDefinition' missing at ${reader.path}")
        )
  }

  override fun toJson(writer: JsonWriter, value: Page?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teasers")
    nullableListOfAnyAdapter.toJson(writer, value.teasers)
    writer.name("grid")
    nullableListOfAnyAdapter.toJson(writer, value.grid)
    writer.name("compositeProductionId")
    nullableStringAdapter.toJson(writer, value.compositeProductionId)
    // Writing under "derivedPageFields" and not under the property name keeps the output readable
    // by fromJson.
    writer.name("derivedPageFields")
    pageRenderingDefinitionAdapter.toJson(writer, value.renderingDefinition)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Page)"
}
