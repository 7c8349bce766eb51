/*
 * Reads and writes PageRenderingDefinition as a JSON object with header, fullscreen, grid and
 * navigation keys. Each key has its own delegate adapter, taken from the Moshi instance at
 * construction. fromJson gathers values into nullable locals and builds the object only after the
 * whole JSON object is read, so required keys are checked at the end. Grid is the only optional
 * field and accepts any JSON value.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection", "DEPRECATION")
class PageRenderingDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "fullscreen",
        "grid",
        "navigation"
    )

    private val headerAdapter: JsonAdapter<PageRenderingDefinition.Header> =
        moshi.adapter(PageRenderingDefinition.Header::class.java, emptySet(), "header")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "fullscreen")

    /**
     * Asking Moshi for Any gives its general adapter, so grid keeps whatever JSON value it is
     * given as maps, lists, strings, numbers or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "grid")

    private val navigationAdapter: JsonAdapter<PageRenderingDefinition.Navigation> =
        moshi.adapter(PageRenderingDefinition.Navigation::class.java, emptySet(), "navigation")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("PageRenderingDefinition").append(')') }

    override fun fromJson(reader: JsonReader): PageRenderingDefinition = run {
        var header_: PageRenderingDefinition.Header? = null
        var fullscreen_: Boolean? = null
        var grid_: Any? = null
        var navigation_: PageRenderingDefinition.Navigation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit JSON null for header,
            // fullscreen or navigation fails at once with unexpectedNull.
            when (reader.selectName(options)) {
                0 -> header_ = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header_",
                    "header",
                    reader
                )
                1 -> fullscreen_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fullscreen",
                    "fullscreen",
                    reader
                )
                2 -> grid_ = nullableAnyAdapter.fromJson(reader)
                3 -> navigation_ = navigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "navigation",
                    "navigation",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null and raises missingProperty
        // here, after the object has been fully consumed.
        PageRenderingDefinition(
            header = header_ ?: throw Util.missingProperty("header_", "header", reader),
            fullscreen = fullscreen_ ?: throw Util.missingProperty("fullscreen", "fullscreen", reader),
            grid = grid_,
            navigation = navigation_ ?: throw Util.missingProperty("navigation", "navigation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition?) {
        // Callers holding a possibly null value must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("fullscreen")
        booleanAdapter.toJson(writer, value_.fullscreen)
        writer.name("grid")
        nullableAnyAdapter.toJson(writer, value_.grid)
        writer.name("navigation")
        navigationAdapter.toJson(writer, value_.navigation)
        writer.endObject()
    }
}
