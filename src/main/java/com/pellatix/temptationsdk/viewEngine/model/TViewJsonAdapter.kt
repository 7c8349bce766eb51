/*
 * Reads a template node in two passes: a peeked copy of the reader finds "kind" wherever it sits
 * in the object, then the generated adapter of the matching subclass reads the object itself.
 * Child arrays are of type TView, so they come back through this adapter and the whole tree is
 * read recursively, each child getting its parent set. FACTORY installs the adapter only for TView
 * itself.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads a template node as the [TView] subclass its "kind" names, and marks the nodes' parents.
 */
internal class TViewJsonAdapter(private val moshi: Moshi) : JsonAdapter<TView>() {
    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java)

    private fun adapterFor(kind: Kind): JsonAdapter<out TView> = when (kind) {
        Kind.CONTAINER -> moshi.adapter(TViewContainer::class.java)
        Kind.TEXT -> moshi.adapter(TViewText::class.java)
        Kind.CHECKBOX -> moshi.adapter(TViewCheckBox::class.java)
        Kind.RADIO_BUTTON -> moshi.adapter(TViewRadioButton::class.java)
    }

    override fun fromJson(reader: JsonReader): TView? {
        // A null node is read as null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var kind: Kind? = null
        // The peeked reader does not advance the real one, so the subclass adapter still reads the
        // whole object, kind included; if kind repeats, the last one wins.
        reader.peekJson().use { peek ->
            peek.beginObject()
            while (peek.hasNext()) {
                if (peek.nextName() == "kind") kind = kindAdapter.fromJson(peek) else peek.skipValue()
            }
        }
        // A node without kind fails with its path, e.g. "$.payWalls[0].template".
        val view = adapterFor(kind ?: throw com.squareup.moshi.JsonDataException("Template node without kind at ${reader.path}"))
            .fromJson(reader) ?: return null
        // Only direct children are set here; deeper nodes got their parent when their own
        // container was read.
        view.views?.forEach { it.parent = view }
        return view
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: TView?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        (adapterFor(value.kind) as JsonAdapter<TView>).toJson(writer, value)
    }

    companion object {
        /**
         * Matches the raw type TView only, so requests for the subclasses fall through to their
         * generated adapters instead of looping back here.
         */
        val FACTORY = Factory { type, _, moshi ->
            if (Types.getRawType(type) == TView::class.java) TViewJsonAdapter(moshi) else null
        }
    }
}
