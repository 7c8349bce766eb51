/*
 * Converts MyEnvironmentAction to and from JSON, mapping its action property to the key
 * mijn-omgeving-action. Reading matches keys against a prebuilt options table, hands the value to
 * a String adapter taken from the supplied Moshi, and skips every other key; writing always emits
 * that one key.
 */
package nl.pellatix.edition.component.web.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyEnvironmentActionMessageReceiverJSInterface_MyEnvironmentActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mijn-omgeving-action")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "action")

    override fun toString(): String = buildString(87) {
            append("GeneratedJsonAdapter(").append("MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction").append(')') }

    override fun fromJson(reader: JsonReader): MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction {
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, here only 0, or -1 for an unknown key; a
            // duplicate key is read again, so the last value wins.
            when (reader.selectName(options)) {
                0 -> action = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction(
            action = action
        )
    }

    /**
     * A null value is rejected with an exception instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MyEnvironmentActionMessageReceiverJSInterface.MyEnvironmentAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mijn-omgeving-action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
