/*
 * Converts a Section to and from a JSON object with the keys title, navigationTitle, pages, color
 * and topBar. Each value is read or written by a Moshi adapter that the constructor creates once.
 * fromJson matches each key by its index in options and collects the values in locals. It then
 * checks the required fields and builds the Section. title and color must be present and non-null,
 * while pages, topBar and navigationTitle may be null or absent, and unknown keys are skipped.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.pellatix.edition.domain.ArgbColor

class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {

    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "navigationTitle",
        "pages",
        "color",
        "topBar"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "navigationTitle"
    )

    private val nullableListOfPageAdapter: JsonAdapter<List<Page>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "pages")

    // The qualifier annotation on this field is looked up by name below.
    @field:ArgbColor
    private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        Types.getFieldJsonQualifierAnnotations(SectionJsonAdapter::class.java, "intAtArgbColorAdapter"),
        "color"
    )

    private val nullableTopBarAdapter: JsonAdapter<TopBar?> = moshi.adapter(
        TopBar::class.java,
        emptySet(),
        "topBar"
    )

    override fun fromJson(reader: JsonReader): Section {
        var title: String? = null
        var navigationTitle: String? = null
        // Separates an absent key from an explicit null. If the key is absent, the Section keeps
        // its own default for navigationTitle. If the key is present, its value replaces that
        // default, even when the value is null.
        var hasNavigationTitle = false
        var pages: List<Page>? = null
        var color: Int? = null
        var topBar: TopBar? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title fails here, while a missing title key only fails
                // after the loop, when the Section is built.
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'title' was null at ${reader.path}"
                )
                1 -> {
                    navigationTitle = nullableStringAdapter.fromJson(reader)
                    hasNavigationTitle = true
                }
                2 -> pages = nullableListOfPageAdapter.fromJson(reader)
                3 -> color = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'color' was null at ${reader.path}"
                )
                4 -> topBar = nullableTopBarAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Section is first built without navigationTitle so that its constructor default
        // applies. For example, {"title":"A","color":1} keeps that default, whereas adding
        // "navigationTitle":null makes copy set it to null.
        val section = Section(
            title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
            pages = pages,
            color = color ?: throw JsonDataException("Required property 'color' missing at ${reader.path}"),
            topBar = topBar
        )
        return section.copy(
            navigationTitle = if (hasNavigationTitle) {
                navigationTitle
            } else {
                section.navigationTitle
            }
        )
    }

    /**
     * Writes all five names in a fixed order and passes each value to the same adapter used for
     * reading. A null Section is rejected, so callers that need null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Section?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("navigationTitle")
        nullableStringAdapter.toJson(writer, value.navigationTitle)
        writer.name("pages")
        nullableListOfPageAdapter.toJson(writer, value.pages)
        writer.name("color")
        intAtArgbColorAdapter.toJson(writer, value.color)
        writer.name("topBar")
        nullableTopBarAdapter.toJson(writer, value.topBar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Section)"
    }
}
