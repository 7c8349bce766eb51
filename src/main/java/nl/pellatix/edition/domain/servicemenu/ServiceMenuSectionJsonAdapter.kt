/*
 * Reads and writes a ServiceMenuSection as a JSON object with the keys "title", "showHeader" and
 * "items", each value going through an adapter that Moshi supplies for its type. fromJson accepts
 * the keys in any order and collects them into nullable locals. It constructs the section only
 * after the object closes, so all three keys are required and none may be null. toJson always
 * writes the keys in the fixed order title, showHeader, items.
 */
package nl.pellatix.edition.domain.servicemenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceMenuSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceMenuSection>() {
    /**
     * The position of each name is the index selectName returns (title 0, showHeader 1, items 2).
     * Reordering this list means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "showHeader", "items")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "showHeader",
        )

    private val listOfServiceMenuItemAdapter: JsonAdapter<List<ServiceMenuItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceMenuItem::class.java,
            ),
            emptySet(),
            "items",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"ServiceMenuSection"})"

    override fun fromJson(reader: JsonReader): ServiceMenuSection {
        var title: String? = null
        // A nullable Boolean separates "key not seen yet" from a real false value.
        var showHeader: Boolean? = null
        var items: List<ServiceMenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )
                // For example, {"showHeader": null} throws unexpectedNull, naming showHeader and
                // the reader's current path.
                1 -> showHeader = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "showHeader", "showHeader", reader,
                    )
                2 -> items = listOfServiceMenuItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "items", "items", reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For example, {"subtitle": "x"} is dropped without error, so extra keys never
                    // fail a parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"A","items":[]} arrives here with showHeader still null, so
        // missingProperty throws for showHeader.
        return ServiceMenuSection(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            showHeader = showHeader
                ?: throw Util.missingProperty("showHeader", "showHeader", reader),
            items = items
                ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceMenuSection?) {
        // Null input is rejected, so callers that must write null need the nullSafe wrapper named
        // in the message.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showHeader")
        booleanAdapter.toJson(writer, value_.showHeader)
        writer.name("items")
        listOfServiceMenuItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
