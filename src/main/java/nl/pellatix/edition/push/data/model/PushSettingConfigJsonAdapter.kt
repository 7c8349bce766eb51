/*
 * Reads and writes PushSettingConfig as a JSON object, delegating values to String and Boolean
 * adapters taken from the given Moshi. fromJson gathers values in locals and uses a bit mask to
 * track which defaulted properties appeared. If all of them appeared, it calls the primary
 * constructor. Otherwise it calls a reflectively found constructor that takes the mask and applies
 * the class defaults, and it caches that constructor in a volatile field. toJson writes every
 * property and rejects a null value.
 */
package nl.pellatix.edition.push.data.model

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressLint("PrivateApi")
class PushSettingConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushSettingConfig>() {
    /**
     * Positions here are the indices selectName returns, so they must stay aligned with the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
        "subscribed", "isHighlighted", "enabledDuringOnboarding", "needSyncWithServer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "summary")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "checked")

    /**
     * Serves all three non-null Boolean properties, each of which fails on an explicit JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isHighlighted")

    /**
     * Set on the first slow-path read; concurrent readers may each look it up, and either stored
     * result is an equivalent constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<PushSettingConfig>? = null

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("PushSettingConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): PushSettingConfig {
        var id: String? = null
        var title: String? = null
        var summary: String? = null
        // Stays null when "subscribed" is absent, but bit 3 then remains set, so the slow path
        // applies the class default false.
        var checked: Boolean? = null
        // Starting these at false rather than null lets the fast path unwrap them with !!, because
        // every later assignment is non-null.
        var isHighlighted: Boolean? = false
        var enabledDuringOnBoarding: Boolean? = false
        var needSyncWithServer = false

        // Each bit cleared here marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                2 -> summary = nullableStringAdapter.fromJson(reader)
                3 -> {
                    checked = nullableBooleanAdapter.fromJson(reader)
                    // Bit 3 is checked's parameter position; a JSON null still counts as present,
                    // so checked stays null instead of defaulting.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    isHighlighted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHighlighted", "isHighlighted", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    enabledDuringOnBoarding = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabledDuringOnBoarding",
                                    "enabledDuringOnboarding", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    needSyncWithServer = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("needSyncWithServer",
                                    "needSyncWithServer", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 3, 4, 5 and 6 cleared is -1 - 120 = -121, so this branch runs only when all
        // four defaulted keys were present.
        if (mask0 == -121) {
            val idNonNull = id ?: throw Util.missingProperty("id", "id", reader)
            val titleNonNull = title ?: throw Util.missingProperty("title", "title", reader)

            return PushSettingConfig(
                id = idNonNull,
                title = titleNonNull,
                summary = summary,
                checked = checked,
                isHighlighted = isHighlighted!!,
                enabledDuringOnBoarding = enabledDuringOnBoarding!!,
                needSyncWithServer = needSyncWithServer
            )
        } else {
            // The types match the defaults-aware constructor: the seven properties with checked
            // boxed, then the int mask and a marker passed as null.
            val localConstructor: Constructor<PushSettingConfig> =
                this.constructorRef ?:
                PushSettingConfig::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // For each defaulted property whose mask bit is still set, the class default replaces
            // the local value passed here.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                summary,
                checked,
                isHighlighted,
                enabledDuringOnBoarding,
                needSyncWithServer,
                // Constructor parameter that indicates which parameters are absent
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seven keys in a fixed order; callers that need null handling must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PushSettingConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("subscribed")
        nullableBooleanAdapter.toJson(writer, value_.checked)
        writer.name("isHighlighted")
        booleanAdapter.toJson(writer, value_.isHighlighted)
        writer.name("enabledDuringOnboarding")
        booleanAdapter.toJson(writer, value_.enabledDuringOnBoarding)
        writer.name("needSyncWithServer")
        booleanAdapter.toJson(writer, value_.needSyncWithServer)
        writer.endObject()
    }
}
