/*
 * Converts a ServiceMenu to and from a JSON object whose one known key is "sections". When
 * reading, it matches each name against a prepared options table and passes the "sections" value
 * to a list adapter that Moshi supplies for List<ServiceMenuSection>. It skips every other name
 * and builds the ServiceMenu only after the object closes. Writing does the reverse, emitting the
 * single key through the same list adapter.
 */
package nl.pellatix.edition.domain.servicemenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceMenuJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceMenu>() {
    /**
     * selectName returns 0 for "sections" and -1 for any other name, which is what the when
     * branches switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections")

    private val listOfServiceMenuSectionAdapter: JsonAdapter<List<ServiceMenuSection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceMenuSection::class.java,
            ),
            emptySet(),
            "sections",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"ServiceMenu"})"

    override fun fromJson(reader: JsonReader): ServiceMenu {
        var sections: List<ServiceMenuSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once. If the key repeats, the later value replaces
                // the earlier one.
                0 -> sections = listOfServiceMenuSectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sections", "sections", reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both halves of the unknown pair must be consumed so hasNext and selectName
                    // stay aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, sections is still null and missingProperty throws. An empty
        // array yields an empty list and is accepted.
        return ServiceMenu(
            sections = sections
                ?: throw Util.missingProperty("sections", "sections", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceMenu?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sections")
        listOfServiceMenuSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
