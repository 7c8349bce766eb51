/*
 * Reads and writes SlimViewConstraints as a JSON object with five keys: order and alignSelf as
 * Int, and grow, shrink and basisPercent as Float. fromJson collects each recognised key into a
 * local, then fills any key that never appeared from a default-constructed SlimViewConstraints.
 * toJson writes all five keys back in a fixed order. alignSelf goes through its own adapter, built
 * with the qualifier annotations found on a field of this class, while the other keys share one
 * Int and one Float adapter.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types

class SlimViewConstraintsJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<SlimViewConstraints>() {

    /**
     * Positions here are the indexes matched by the when in fromJson, so reordering or inserting a
     * name must be mirrored in those branches.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "order",
        "grow",
        "shrink",
        "alignSelf",
        "basisPercent")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "order")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "grow")

    // qualifier annotations are looked up on this field by name
    @field:JsonAlignSelf
    private val intAtJsonAlignSelfAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        Types.getFieldJsonQualifierAnnotations(nl.pellatix.edition.domain.eom.SlimViewConstraintsJsonAdapter::class.java, "intAtJsonAlignSelfAdapter"), "alignSelf")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): SlimViewConstraints {
        reader.beginObject()
        var order: Int? = null
        var grow: Float? = null
        var shrink: Float? = null
        var alignSelf: Int? = null
        var basisPercent: Float? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. A key that appears twice just
            // overwrites the earlier value, and a present null throws rather than falling back to
            // the default.
            when (reader.selectName(options)) {
                0 -> order = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'order' was null at ${reader.path}")
                1 -> grow = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'grow' was null at ${reader.path}")
                2 -> shrink = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shrink' was null at ${reader.path}")
                3 -> alignSelf = intAtJsonAlignSelfAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'alignSelf' was null at ${reader.path}")
                4 -> basisPercent = floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'basisPercent' was null at ${reader.path}")
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()

        // Each absent key takes the value of a fresh SlimViewConstraints(). For {"grow":2} the
        // result has grow 2.0 and the other four fields as in the default instance.
        return SlimViewConstraints().copy(
            order = order ?: SlimViewConstraints().order,
            grow = grow ?: SlimViewConstraints().grow,
            shrink = shrink ?: SlimViewConstraints().shrink,
            alignSelf = alignSelf ?: SlimViewConstraints().alignSelf,
            basisPercent = basisPercent ?: SlimViewConstraints().basisPercent
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SlimViewConstraints?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time, so a round trip turns defaulted fields into
        // explicit ones.
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("grow")
        floatAdapter.toJson(writer, value.grow)
        writer.name("shrink")
        floatAdapter.toJson(writer, value.shrink)
        writer.name("alignSelf")
        intAtJsonAlignSelfAdapter.toJson(writer, value.alignSelf)
        writer.name("basisPercent")
        floatAdapter.toJson(writer, value.basisPercent)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SlimViewConstraints)"
}
