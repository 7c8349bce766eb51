/*
 * Converts Role.Collaborator objects to and from JSON objects with the keys name, characters and
 * order. fromJson collects values in any key order, then requires name and order and leaves
 * characters optional. toJson always writes the keys in the order name, characters, order, using
 * adapters fetched from Moshi once, at construction.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Role_CollaboratorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Role.Collaborator>() {
  /**
   * The position of each name sets the selectName index that the when branches 0, 1 and 2 in
   * fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "characters", "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The list adapter accepts null, so characters can be absent or JSON null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "characters")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  public override fun toString(): String = "GeneratedJsonAdapter(Role.Collaborator)"

  public override fun fromJson(reader: JsonReader): Role.Collaborator {
    var name: String? = null
    var characters: List<String>? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Both a missing key and a null leave characters null, and neither case throws.
        1 -> characters = nullableListOfStringAdapter.fromJson(reader)
        // The int adapter fails on JSON null here, and a number outside the Int range fails inside
        // intAdapter.
        2 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing name or order key throws missingProperty; for example, {"name":"x"} fails for
    // order.
    return Role.Collaborator(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        characters = characters,
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Role.Collaborator?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("characters")
    // The handling of a null characters value depends on the writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value.characters)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
