/*
 * Converts UpdateTokenRequestBody to and from JSON with Moshi. fromJson reads fields in any order
 * and records in a bit mask which defaulted fields were present. It then calls the plain
 * constructor, or the Kotlin defaults constructor through reflection, so that absent fields keep
 * their Kotlin defaults. toJson always writes all four fields.
 */
package nl.pellatix.network.api.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateTokenRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTokenRequestBody>() {
    /**
     * selectName returns each name's position in this list, and the branches in fromJson rely on
     * this order (0 to 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "newDeviceToken",
            "oldDeviceToken",
            "applicationMode",
            "platformIdentifier"
    )

    /**
     * All four fields are strings, so this one adapter serves every field in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newDeviceToken")

    @Volatile
    private var constructorRef: Constructor<UpdateTokenRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateTokenRequestBody)"

    override fun fromJson(reader: JsonReader): UpdateTokenRequestBody? {
        var newDeviceToken: String? = null
        var oldDeviceToken: String? = null
        var applicationMode: String? = null
        var platformIdentifier: String? = null

        // A set bit means the parameter at that index uses its default; -1 sets them all. Reading
        // applicationMode clears bit 2 (value 4), and reading platformIdentifier clears bit 3
        // (value 8).
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here, not treated as absent.
                    newDeviceToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("newDeviceToken",
                            "newDeviceToken", reader)
                }
                1 -> {
                    oldDeviceToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("oldDeviceToken",
                            "oldDeviceToken", reader)
                }
                2 -> {
                    applicationMode = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("applicationMode",
                            "applicationMode", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    platformIdentifier = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platformIdentifier",
                            "platformIdentifier", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with both 4 and 8 cleared, meaning both defaulted fields were present.
        // With only applicationMode present, mask is 0xfffffffb, so the else branch runs and
        // platformIdentifier gets "Android".
        if (mask == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpdateTokenRequestBody(
                    newDeviceToken = newDeviceToken ?: throw Util.missingProperty("newDeviceToken", "newDeviceToken", reader),
                    oldDeviceToken = oldDeviceToken ?: throw Util.missingProperty("oldDeviceToken", "oldDeviceToken", reader),
                    applicationMode = applicationMode!!,
                    platformIdentifier = platformIdentifier!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val ctor = this.constructorRef ?:
                    UpdateTokenRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The two tokens have no defaults, so if either is missing, missingProperty is thrown
            // on both paths. Absent defaulted fields pass null, and the constructor replaces them
            // because their mask bits are still set.
            return ctor.newInstance(
                    newDeviceToken ?: throw Util.missingProperty("newDeviceToken", "newDeviceToken", reader),
                    oldDeviceToken ?: throw Util.missingProperty("oldDeviceToken", "oldDeviceToken", reader),
                    applicationMode,
                    platformIdentifier,
                    mask,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Writes defaulted fields too, so the output always holds all four names in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateTokenRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newDeviceToken")
        stringAdapter.toJson(writer, value_.newDeviceToken)
        writer.name("oldDeviceToken")
        stringAdapter.toJson(writer, value_.oldDeviceToken)
        writer.name("applicationMode")
        stringAdapter.toJson(writer, value_.applicationMode)
        writer.name("platformIdentifier")
        stringAdapter.toJson(writer, value_.platformIdentifier)
        writer.endObject()
    }
}
