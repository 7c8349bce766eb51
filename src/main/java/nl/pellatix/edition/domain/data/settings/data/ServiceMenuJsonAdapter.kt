/*
 * Converts ServiceMenu to and from JSON with Moshi. Its only field, sections, is a list of
 * ServiceMenuSection handled by an adapter that Moshi builds for that list type. fromJson ignores
 * unknown fields and requires sections to be present and non-null, while toJson writes sections
 * back as the object's single field.
 */
package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceMenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceMenu>() {
    /**
     * Index 0 here is the sections branch in fromJson; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections")

    /**
     * Built from a parameterized List type so that Moshi receives the element type despite
     * erasure.
     */
    private val listOfServiceMenuSectionAdapter: JsonAdapter<List<ServiceMenuSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ServiceMenuSection::class.java),
            emptySet(), "sections")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ServiceMenu {
        var localSections: List<ServiceMenuSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val localLocalSections = listOfServiceMenuSectionAdapter.fromJson(reader)
                    // A JSON null list fails here, and a missing key fails after the object
                    // closes, with a different error for each.
                    localLocalSections ?: throw Util.unexpectedNull("sections", "sections",
                            reader)
                    localSections = localLocalSections
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceMenu(
                localSections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceMenu?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        listOfServiceMenuSectionAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ServiceMenu").append(')')
    }
}
