/*
 * Reads and writes Link JSON objects using Moshi. fromJson matches keys against a three-name table
 * and stores the values in locals. It builds the Link once the object closes. url and title must
 * be present and non-null, while iconImageUrl may be missing or null. toJson writes the three
 * fields in table order.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Link>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "iconImageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * This uses the same String type lookup as stringAdapter, typed nullable so that a JSON null for
   * iconImageUrl is kept as null rather than raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconImageUrl")

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Link").append(')') }

  public override fun fromJson(reader: JsonReader): Link {
    var url: String? = null
    var title: String? = null
    var iconImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for url fails here, while a missing url fails only later, when the Link is
        // built.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, name and value together, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"A"} reaches this point with url still null and fails with
    // missingProperty for url.
    return Link(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        iconImageUrl = iconImageUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value: Link?) {
    // A null Link is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("iconImageUrl")
    nullableStringAdapter.toJson(writer, value.iconImageUrl)
    writer.endObject()
  }
}
