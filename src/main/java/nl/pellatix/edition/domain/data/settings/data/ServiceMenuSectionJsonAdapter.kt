/*
 * Converts ServiceMenuSection objects to and from JSON objects with the keys "title", "showHeader"
 * and "items", using Moshi. Reading goes through the object key by key. It matches each name
 * against the prepared options to choose a delegate adapter, and builds the section only after the
 * object closes, so key order in the JSON does not matter. Writing emits the three keys in a fixed
 * order through the same delegates. The delegates are resolved once from the Moshi instance at
 * construction and reused on every call.
 */
package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceMenuSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceMenuSection>() {
    /**
     * Option indexes 0, 1 and 2 match the branches in fromJson, so reordering these names changes
     * which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "showHeader", "items")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showHeader")

    /**
     * Built as a parameterized List<ServiceMenuItem> type, so the same Moshi instance must be able
     * to supply an adapter for ServiceMenuItem.
     */
    private val listOfServiceMenuItemAdapter: JsonAdapter<List<ServiceMenuItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceMenuItem::class.java),
            emptySet(), "items")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ServiceMenuSection").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceMenuSection {
        // A null value here means the key has not been seen yet. If a key appears twice, the later
        // value overwrites the earlier one, so the last occurrence wins.
        var title: String? = null
        var showHeader: Boolean? = null
        var items: List<ServiceMenuItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys throws at once, before the rest
                // of the object is read.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> showHeader = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showHeader", "showHeader", reader)
                2 -> items = listOfServiceMenuItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Index -1 means the key matches none of the options. Skipping both the name
                    // and the value ignores unknown keys instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key still unset after the object ends throws a missing-property error. For example,
        // {"title":"A","items":[]} fails on showHeader.
        return ServiceMenuSection(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            showHeader = showHeader ?: throw Util.missingProperty("showHeader", "showHeader",
                reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceMenuSection?) {
        // A null value is rejected here, so callers that need to write nulls must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
