/*
 * Converts SlimView to and from a JSON object whose keys cover a type string, optional text, four
 * Int paddings, three optional style objects, required constraints and an optional src. fromJson
 * reads keys into locals and hands nested objects to adapters obtained from the Moshi instance, so
 * constraints are parsed by whatever adapter Moshi resolves for SlimViewConstraints. It then
 * builds a SlimView from the required and nullable fields and copies in the paddings and src,
 * using the constructor's defaults for any that were absent. toJson always emits every key in the
 * order of options.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonDataException

class SlimViewJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<SlimView>() {
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "type",
        "text",
        "paddingLeft",
        "paddingRight",
        "paddingTop",
        "paddingBottom",
        "textStyle",
        "imageStyle",
        "spacerStyle",
        "constraints",
        "src"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")
    /**
     * One Int adapter serves all four padding keys.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "paddingLeft")
    private val nullableSlimTextStyleAdapter =
        moshi.adapter<SlimTextStyle?>(
            SlimTextStyle::class.java,
            emptySet(),
            "textStyle"
        )
    private val nullableSlimImageStyleAdapter =
        moshi.adapter<SlimImageStyle?>(
            SlimImageStyle::class.java,
            emptySet(),
            "imageStyle"
        )
    private val nullableSlimSpacerStyleAdapter =
        moshi.adapter<SlimSpacerStyle?>(
            SlimSpacerStyle::class.java,
            emptySet(),
            "spacerStyle"
        )
    private val slimViewConstraintsAdapter =
        moshi.adapter<SlimViewConstraints>(
            SlimViewConstraints::class.java,
            emptySet(),
            "constraints"
        )
    private val nullableSlimSourceAdapter = moshi.adapter<SlimSource?>(
        SlimSource::class.java,
        emptySet(),
        "src"
    )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): SlimView {
        var type: String? = null
        var text: String? = null
        var textStyle: SlimTextStyle? = null
        var imageStyle: SlimImageStyle? = null
        var spacerStyle: SlimSpacerStyle? = null
        var constraints: SlimViewConstraints? = null
        var src: SlimSource? = null

        var paddingLeft: Int? = null
        var paddingRight: Int? = null
        var paddingTop: Int? = null
        var paddingBottom: Int? = null
        // Records whether the src key appeared at all, since a null local alone cannot tell an
        // explicit null from an absent key.
        var srcSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type and constraints reject an explicit null here and reject absence only after
                // the loop, giving different error messages for the two cases.
                0 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'type' was null at ${reader.path}"
                )
                // text and the three style keys accept null and, when absent, stay null because
                // the locals are passed straight to the constructor.
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> paddingLeft = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'paddingLeft' was null at ${reader.path}")
                3 -> paddingRight = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'paddingRight' was null at ${reader.path}")
                4 -> paddingTop = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'paddingTop' was null at ${reader.path}")
                5 -> paddingBottom = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'paddingBottom' was null at ${reader.path}")
                6 -> textStyle = nullableSlimTextStyleAdapter.fromJson(reader)
                7 -> imageStyle = nullableSlimImageStyleAdapter.fromJson(reader)
                8 -> spacerStyle = nullableSlimSpacerStyleAdapter.fromJson(reader)
                // An explicit null throws, but an empty object is handed to the constraints
                // adapter like any other.
                9 -> constraints = slimViewConstraintsAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'constraints' was null at ${reader.path}")
                10 -> {
                    // Set before parsing so that {"src":null} yields a null src, overriding any
                    // default SlimView gives it; a repeated src key keeps the last value.
                    srcSet = true
                    src = nullableSlimSourceAdapter.fromJson(reader) }
                -1 -> { reader.skipName()
                reader.skipValue() }
            }
        }
        reader.endObject()

        // The constructor runs first with only the required and nullable fields, so view holds
        // SlimView's defaults for the paddings and src, which the copy then reads.
        val view = SlimView(
            type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
            text = text,
            textStyle = textStyle,
            imageStyle = imageStyle,
            spacerStyle = spacerStyle,
            constraints = constraints ?: throw JsonDataException("Required property 'constraints' missing at ${reader.path}"),
        )
        // For {"type":"text","constraints":{},"paddingTop":8} the copy keeps paddingTop 8 and
        // takes the other three paddings and src from view.
        return view.copy(
            paddingLeft = paddingLeft ?: view.paddingLeft,
            paddingRight = paddingRight ?: view.paddingRight,
            paddingTop = paddingTop ?: view.paddingTop,
            paddingBottom = paddingBottom ?: view.paddingBottom,
            // src falls back to the default only when the property is absent
            src = if (srcSet) src else view.src,
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SlimView?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are written through their nullable adapters even when null, so the
        // output keys do not depend on which keys were present on input.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("paddingLeft")
        intAdapter.toJson(writer, value.paddingLeft)
        writer.name("paddingRight")
        intAdapter.toJson(writer, value.paddingRight)
        writer.name("paddingTop")
        intAdapter.toJson(writer, value.paddingTop)
        writer.name("paddingBottom")
        intAdapter.toJson(writer, value.paddingBottom)
        writer.name("textStyle")
        nullableSlimTextStyleAdapter.toJson(writer, value.textStyle)
        writer.name("imageStyle")
        nullableSlimImageStyleAdapter.toJson(writer, value.imageStyle)
        writer.name("spacerStyle")
        nullableSlimSpacerStyleAdapter.toJson(writer, value.spacerStyle)
        writer.name("constraints")
        slimViewConstraintsAdapter.toJson(writer, value.constraints)
        writer.name("src")
        nullableSlimSourceAdapter.toJson(writer, value.src)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SlimView)"
}
