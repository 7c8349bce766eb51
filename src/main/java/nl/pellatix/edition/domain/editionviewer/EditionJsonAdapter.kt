/*
 * Reads and writes Edition objects as JSON with Moshi, mapping the id property to the JSON name
 * "_id". id and issueDate are required. sections and compositeProductions may be absent or null,
 * and both cases give null. fromJson collects fields in any order, skips unknown names, and checks
 * the required ones while calling the Edition constructor. issueDate travels as a JSON number held
 * in a Long.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EditionJsonAdapter(moshi: Moshi) : JsonAdapter<Edition>() {
    /**
     * Branch numbers in fromJson follow this order: "_id" is 0, "sections" 1,
     * "compositeProductions" 2, "issueDate" 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "sections", "compositeProductions", "issueDate")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Builds the List<Section> type at runtime because a Class cannot carry a type argument.
     * Element parsing is left to whatever Section adapter Moshi supplies.
     */
    private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java),
                    emptySet(), "sections")
    private val nullableListOfCompositeProductionAdapter: JsonAdapter<List<CompositeProduction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CompositeProduction::class.java), emptySet(),
                    "compositeProductions")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "issueDate")

    override fun fromJson(reader: JsonReader): Edition {
        var id: String? = null
        var issueDate: Long? = null
        var sections: List<Section>? = null
        var compositeProductions: List<CompositeProduction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for "_id" fails at once. A missing "_id" is caught only
                    // when Edition is built.
                    id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'id' was null at ${reader.path}")
                }
                // No presence flag is kept, so a list that is missing and one that is null both
                // leave null.
                1 -> sections = nullableListOfSectionAdapter.fromJson(reader)
                2 -> compositeProductions = nullableListOfCompositeProductionAdapter.fromJson(reader)
                3 -> {
                    issueDate = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'issueDate' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // The arguments are evaluated in order, so when both id and issueDate are missing, the id
        // error is the one thrown.
        return Edition(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                sections = sections,
                compositeProductions = compositeProductions,
                issueDate = issueDate ?: throw JsonDataException(
                        "Required property 'issueDate' missing at ${reader.path}")
        )
    }

    /**
     * Writes "_id" first and issueDate last, the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: Edition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sections")
        nullableListOfSectionAdapter.toJson(writer, value.sections)
        writer.name("compositeProductions")
        nullableListOfCompositeProductionAdapter.toJson(writer, value.compositeProductions)
        writer.name("issueDate")
        longAdapter.toJson(writer, value.issueDate)
        writer.endObject()
    }

    /**
     * The 33 is only an initial buffer size for the builder.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Edition").append(')')
    }
}
