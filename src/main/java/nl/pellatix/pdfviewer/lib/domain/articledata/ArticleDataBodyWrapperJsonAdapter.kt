/*
 * Converts the single-property body wrapper to and from JSON. It requires an "element" array whose
 * items are handled by Moshi's adapter for List<ArticleDataElement>.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataBodyWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDataBodyWrapper>() {
    /**
     * Only "element" is recognised, so selectName yields 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("element")
    private val listOfArticleDataElementAdapter: JsonAdapter<List<ArticleDataElement>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataElement::class.java),
                    emptySet(), "element")

    override fun fromJson(reader: JsonReader): ArticleDataBodyWrapper {
        var element: List<ArticleDataElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    element = listOfArticleDataElementAdapter.fromJson(reader)
                    // An empty array is accepted and gives an empty list; only a JSON null is
                    // rejected here.
                    if (element == null) {
                        throw JsonDataException("Non-null value 'element' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object has no "element" key at all, such as {}, construction fails with a
        // missing-property error.
        return ArticleDataBodyWrapper(
                element = element ?: throw JsonDataException("Required property 'element' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDataBodyWrapper?) {
        // Writing requires a wrapper instance; use nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("element")
        listOfArticleDataElementAdapter.toJson(writer, value.element)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleDataBodyWrapper)"
}
