/*
 * Reads and writes ArticleDataBodyWrapper as a JSON object whose only required key, element, holds
 * an array. fromJson hands that array to the list adapter Moshi returns for ArticleDataElement and
 * skips any other keys. toJson writes the list back under the same key.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataBodyWrapperJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArticleDataBodyWrapper>() {
    /**
     * With only one name, selectName returns 0 for element and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("element")
    private val listOfArticleDataElementAdapter: JsonAdapter<List<ArticleDataElement>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ArticleDataElement::class.java), emptySet(), "element")

    override fun fromJson(reader: JsonReader): ArticleDataBodyWrapper {
        var element: List<ArticleDataElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array gives an empty list and is accepted. Only a JSON null or an
                    // absent key throws: the first here, the second after endObject.
                    element = listOfArticleDataElementAdapter.fromJson(reader)
                    if (element == null) {
                        throw JsonDataException("Non-null value 'element' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()
        if (element == null) {
            throw JsonDataException("Required property 'element' missing at ${reader.path}")
        }
        return ArticleDataBodyWrapper(
                element = element
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDataBodyWrapper?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("element")
        listOfArticleDataElementAdapter.toJson(writer, value.element)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(ArticleDataBodyWrapper); 46 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ArticleDataBodyWrapper").append(')')
    }
}
