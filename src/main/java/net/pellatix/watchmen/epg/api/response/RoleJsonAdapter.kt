/*
 * Converts Role objects to and from JSON objects with the keys function and persons. fromJson
 * reads the keys in any order and checks both of them after the object ends. Each element of
 * persons is decoded through the Role.Collaborator adapter that Moshi resolves for the
 * parameterized list type.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RoleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Role>() {
  /**
   * The index of each name here is the selectName result matched by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("function", "persons")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "function")

  /**
   * Moshi resolves the element adapter from List<Role.Collaborator> once and reuses it for every
   * call.
   */
  private val listOfCollaboratorAdapter: JsonAdapter<List<Role.Collaborator>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Role.Collaborator::class.java),
      emptySet(), "persons")

  public override fun toString(): String = "GeneratedJsonAdapter(Role)"

  public override fun fromJson(reader: JsonReader): Role {
    var function: String? = null
    var persons: List<Role.Collaborator>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> function = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("function",
            "function", reader)
        // A JSON null for persons throws; an empty array [] is accepted and gives an empty list.
        1 -> persons = listOfCollaboratorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("persons",
            "persons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. A missing key throws missingProperty here, for example
    // {"function":"x"} with no persons.
    return Role(
        function = function ?: throw Util.missingProperty("function", "function", reader),
        persons = persons ?: throw Util.missingProperty("persons", "persons", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Role?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("function")
    stringAdapter.toJson(writer, value.function)
    writer.name("persons")
    // Each collaborator is written through the same element adapter that fromJson uses.
    listOfCollaboratorAdapter.toJson(writer, value.persons)
    writer.endObject()
  }
}
