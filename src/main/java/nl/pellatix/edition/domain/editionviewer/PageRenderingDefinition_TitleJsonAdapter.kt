/*
 * Converts a PageRenderingDefinition.Title to and from a JSON object with the members section,
 * composite, effects, visible and logoTint. fromJson collects each member into a local variable,
 * reading the nested section and composite through a TitleText adapter and effects through a list
 * adapter for TitleEffect. The four required values are checked, and the Title built, only after
 * endObject. effects may be absent or null, and a flag records whether the key appeared at all.
 * toJson writes all five members in a fixed order.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.pellatix.edition.domain.ArgbColor

class PageRenderingDefinition_TitleJsonAdapter(moshi: Moshi) : JsonAdapter<PageRenderingDefinition.Title>() {
    /**
     * The order here fixes the indices used in the when below: 0 section, 1 composite, 2 effects,
     * 3 visible, 4 logoTint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "composite", "effects", "visible", "logoTint")
    /**
     * One adapter serves both section and composite, since both have the type TitleText.
     */
    private val titleTextAdapter: JsonAdapter<PageRenderingDefinition.Title.TitleText> =
            moshi.adapter(PageRenderingDefinition.Title.TitleText::class.java, kotlin.collections.emptySet(),
            "section")
    private val nullableListOfTitleEffectAdapter:
            JsonAdapter<List<PageRenderingDefinition.TitleEffect>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PageRenderingDefinition.TitleEffect::class.java), kotlin.collections.emptySet(), "effects")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "visible")
    /**
     * getFieldJsonQualifierAnnotations reads the ArgbColor qualifier back from this field, so
     * Moshi returns the adapter for ArgbColor-qualified ints rather than the plain Int adapter.
     * The field name is passed as a string, so renaming the field breaks that lookup.
     */
    @field:ArgbColor
    private val intAtArgbColorAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_TitleJsonAdapter::class.java,
            "intAtArgbColorAdapter"), "logoTint")

    override fun fromJson(reader: JsonReader): PageRenderingDefinition.Title {
        var section: PageRenderingDefinition.Title.TitleText? = null
        var composite: PageRenderingDefinition.Title.TitleText? = null
        var effects: List<PageRenderingDefinition.TitleEffect>? = null
        // Tells "effects": null (set, with value null) apart from a missing key (not set), so that
        // an absent key keeps the constructor's default instead of forcing null.
        var effects_set: Boolean = false
        var visible: Boolean? = null
        var logoTint: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = titleTextAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'section' was null at ${reader.path}")
                }
                1 -> {
                    composite = titleTextAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'composite' was null at ${reader.path}")
                }
                2 -> {
                    // There is no null check here, so a JSON null for effects is accepted and
                    // stored.
                    effects = nullableListOfTitleEffectAdapter.fromJson(reader)
                    effects_set = true
                }
                3 -> {
                    visible = booleanAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'visible' was null at ${reader.path}")
                }
                4 -> {
                    logoTint = intAtArgbColorAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'logoTint' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required members are checked only after the whole object is read, in constructor order.
        // For example, an object with section but no composite fails on composite.
        val result =
                PageRenderingDefinition.Title(
                    section = section ?:
                            throw JsonDataException("Required property 'section' missing at ${reader.path}"),
                    composite = composite ?:
                            throw JsonDataException("Required property 'composite' missing at ${reader.path}"),
                    visible = visible ?:
                            throw JsonDataException("Required property 'visible' missing at ${reader.path}"),
                    logoTint = logoTint ?:
                            throw JsonDataException("Required property 'logoTint' missing at ${reader.path}")
                )
        // Example: with no effects key, effects_set is false and the copy keeps result.effects,
        // while with "effects": null the list is replaced by null.
        return result.copy(effects = if (effects_set) effects else result.effects)
    }

    override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.Title?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        titleTextAdapter.toJson(writer, value.section)
        writer.name("composite")
        titleTextAdapter.toJson(writer, value.composite)
        writer.name("effects")
        // effects is always passed to the list adapter, even when it is null, unlike the other
        // four members, which are never null.
        nullableListOfTitleEffectAdapter.toJson(writer, value.effects)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.visible)
        writer.name("logoTint")
        intAtArgbColorAdapter.toJson(writer, value.logoTint)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Title")
            append(')')
        }
}
