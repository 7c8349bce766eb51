/*
 * Converts EditionBackground to and from JSON. fromJson uses an int mask to track which of the two
 * defaulted parameters appeared. When both appeared it calls the normal constructor. Otherwise it
 * calls the default-arguments constructor through reflection, passing the mask so the absent
 * parameters get their Kotlin defaults. The reflected constructor is looked up on first need and
 * cached in a volatile field shared across calls. toJson writes all three keys, the scale type
 * through the qualified adapter.
 */
package nl.pellatix.data.datamodel.eom

import android.widget.ImageView.ScaleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [EditionBackground]. When `storagePath` or `scaleType` is absent,
 * the synthetic default-arguments constructor is invoked reflectively with a bit mask
 * so the Kotlin defaults apply.
 */
class EditionBackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<EditionBackground>() {

    private val options = JsonReader.Options.of("source", "storagePath", "scaleType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storagePath")
    /**
     * Because of the JsonScaleType qualifier, the JSON form of scaleType comes from whatever
     * adapter is registered for that qualifier on this Moshi instance.
     */
    private val scaleTypeAtJsonScaleTypeAdapter: JsonAdapter<ScaleType> =
        moshi.adapter(ScaleType::class.java, setOf(JsonScaleType()), "scaleType")

    /**
     * The field is volatile so that a constructor cached by one thread is seen by others. Two
     * racing threads may both look it up, and each stores an equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<EditionBackground>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EditionBackground)"

    override fun fromJson(reader: JsonReader): EditionBackground {
        reader.beginObject()
        var source: String? = null
        var storagePath: String? = null
        var scaleType: ScaleType? = null
        // -1 has every bit set, and a set bit means "use the default". The bit with value 2 stands
        // for storagePath and the bit with value 4 stands for scaleType.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)
                1 -> {
                    // value present, so the default for this parameter is not used
                    storagePath = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through as given.
                    mask = mask and 2.inv()
                }
                2 -> {
                    // value present, so the default for this parameter is not used
                    scaleType = scaleTypeAtJsonScaleTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scaleType", "scaleType", reader)
                    // An explicit null scaleType throws instead of falling back to CENTER_CROP.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -7 is -1 with the bits 2 and 4 cleared, which means both optional keys were present. The
        // cast is then safe because the scaleType branch throws on null.
        if (mask == -7) {
            return EditionBackground(
                source = source ?: throw Util.missingProperty("source", "source", reader),
                storagePath = storagePath,
                scaleType = scaleType as ScaleType
            )
        }

        // The parameter list is the three declared types, then the int mask, then the marker type
        // that identifies the default-arguments constructor.
        val ctor = constructorRef
            ?: EditionBackground::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ScaleType::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // For example, {"source":"a.png"} leaves the mask at -1, so null is passed for scaleType
        // and the result gets a null storagePath and CENTER_CROP.
        val instance = ctor.newInstance(
            source ?: throw Util.missingProperty("source", "source", reader),
            storagePath,
            scaleType,
            mask,
            null
        )
        return instance as EditionBackground
    }

    override fun toJson(writer: JsonWriter, value_: EditionBackground?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written in option order.
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("storagePath")
        nullableStringAdapter.toJson(writer, value_.storagePath)
        writer.name("scaleType")
        scaleTypeAtJsonScaleTypeAdapter.toJson(writer, value_.scaleType)
        writer.endObject()
    }
}
