/*
 * Converts ArticleDataPage to and from a JSON object with the keys fileName, articles, id, nr,
 * section, width and height. Moshi supplies the per-type adapters once, at construction, and they
 * are then reused; section shares the String adapter and height shares the Float adapter. fromJson
 * matches each key by its index in options and collects the values in nullable locals. It builds
 * the page only after the object ends, throwing JsonDataException if any key held null or was
 * absent. toJson writes the same keys in a fixed order and rejects a null page.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataPageJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDataPage>() {
    /**
     * selectName returns the position of the matched name in this list, so 0 means fileName and 6
     * means height in the when below. Reordering these names requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fileName",
        "articles",
        "id",
        "nr",
        "section",
        "width",
        "height"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "fileName"
    )
    /**
     * The list type is requested as MutableList<ArticleDataArticle>, so Moshi's collection adapter
     * hands each element to the adapter registered for ArticleDataArticle.
     */
    private val listOfArticleDataArticleAdapter = moshi.adapter<List<ArticleDataArticle>>(
        Types.newParameterizedType(
            MutableList::class.java,
            ArticleDataArticle::class.java,
            ),
        emptySet(),
        "articles"
    )
    private val longAdapter = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "id"
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "nr"
    )
    private val floatAdapter = moshi.adapter<Float>(
        Float::class.java,
        emptySet(),
        "width"
    )

    override fun fromJson(reader: JsonReader): ArticleDataPage? {
        // Every local starts as null so that, after the loop, a key that never appeared can be
        // told apart from one that did.
        var fileName: String? = null
        var articles: List<ArticleDataArticle>? = null
        var id: Long? = null
        var nr: Int? = null
        var section: String? = null
        var width: Float? = null
        var height: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails at once, and reader.path points at the offending
                // value.
                0 -> fileName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'fileName' was null at ${reader.path}"
                )
                1 -> articles = listOfArticleDataArticleAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'articles' was null at ${reader.path}"
                )
                2 -> id = longAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'id' was null at ${reader.path}"
                )
                3 -> nr = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'nr' was null at ${reader.path}"
                )
                4 -> section = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'section' was null at ${reader.path}"
                )
                5 -> width = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'width' was null at ${reader.path}"
                )
                6 -> height = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'height' was null at ${reader.path}"
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader lands on the next name. For
                    // example, in {"extra":[1,2],"nr":3} it skips the whole array and then matches
                    // nr.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object lacking "height" parses every other field and then fails here
        // with "Required property 'height' missing".
        return ArticleDataPage(
            fileName = fileName ?: throw JsonDataException("Required property 'fileName' missing at ${reader.path}"),
            articles = articles ?: throw JsonDataException("Required property 'articles' missing at ${reader.path}"),
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            nr = nr ?: throw JsonDataException("Required property 'nr' missing at ${reader.path}"),
            section = section ?: throw JsonDataException("Required property 'section' missing at ${reader.path}"),
            width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
            height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDataPage?) {
        // A null page is rejected rather than written as JSON null; nullable use needs the adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. fromJson does not depend on that order,
        // so the order matters only for the shape of the output.
        writer.beginObject()
        writer.name("fileName")
        this.stringAdapter.toJson(writer, value.fileName)
        writer.name("articles")
        this.listOfArticleDataArticleAdapter.toJson(writer, value.articles)
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("nr")
        this.intAdapter.toJson(writer, value.nr)
        writer.name("section")
        this.stringAdapter.toJson(writer, value.section)
        writer.name("width")
        this.floatAdapter.toJson(writer, value.width)
        writer.name("height")
        this.floatAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleDataPage)"
}
