/*
 * Converts JSON objects to and from GoalAlertFeedTeam with Moshi, treating all four fields (score,
 * iconUrl, name and id) as required non-null strings. fromJson matches each key against a
 * precomputed option list and reads every value through one shared String adapter. It skips
 * unknown keys and builds the object only after the closing brace, once every field has been seen.
 * toJson writes the same four keys in a fixed order and throws on a null value.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoalAlertFeedTeamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalAlertFeedTeam>() {
  /**
   * The index order here is what the when branches in fromJson rely on: "score" is 0 and "id" is
   * 3, so reordering one side without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("score", "iconUrl", "name", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "score")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GoalAlertFeedTeam").append(')') 
  }

  public override fun fromJson(reader: JsonReader): GoalAlertFeedTeam {
    var score: String? = null
    var iconUrl: String? = null
    var name: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, at the key itself, whereas an absent key is only caught after
        // endObject by missingProperty.
        0 -> score = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)
        1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "iconUrl", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoalAlertFeedTeam(
        score = score ?: throw Util.missingProperty("score", "score", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoalAlertFeedTeam?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    stringAdapter.toJson(writer, value_.score)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
