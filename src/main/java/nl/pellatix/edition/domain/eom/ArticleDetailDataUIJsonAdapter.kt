/*
 * Converts [ArticleDetailDataUI] to and from JSON with Moshi, handing each field to a string, int
 * or route-arguments adapter fetched once from the given Moshi. Reading matches keys through a
 * fixed options table, keeps the last value seen for each key and skips unknown keys. It then
 * builds the object only if all five fields were present and non-null. Writing always emits the
 * five keys in the order of that table.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments

class ArticleDetailDataUIJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleDetailDataUI>() {
    /**
     * selectName returns a position in this list, so this order must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "teaserId",
        "pageIndex",
        "articleDetailRouteArguments",
        "sectionIndex",
        "teaserIndex",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "teaserId"
    )

    /**
     * This one int adapter serves pageIndex, sectionIndex and teaserIndex.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageIndex")

    private val articleDetailRouteArgumentsAdapter: JsonAdapter<ArticleDetailRouteArguments> =
        moshi.adapter(ArticleDetailRouteArguments::class.java, emptySet(),
            "articleDetailRouteArguments"
        )

    /**
     * Capacity 41 is the exact length of the text built: 21 characters for the prefix with its
     * opening parenthesis, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticleDetailDataUI").append(')')
    }

    /**
     * Every field starts as null, so after the loop a null means the key never appeared; a key
     * that appears twice keeps its later value.
     */
    override fun fromJson(reader: JsonReader): ArticleDetailDataUI {
        var teaserId: String? = null
        var pageIndex: Int? = null
        var articleDetailRouteArguments: ArticleDetailRouteArguments? = null
        var sectionIndex: Int? = null
        var teaserIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    teaserId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with a JsonDataException naming the
                    // field, rather than being treated as absent.
                    if (teaserId == null) {
                        throw Util.unexpectedNull("teaserId", "teaserId", reader)
                    }
                }
                1 -> {
                    pageIndex = intAdapter.fromJson(reader)
                    if (pageIndex == null) {
                        throw Util.unexpectedNull("pageIndex", "pageIndex", reader)
                    }
                }
                2 -> {
                    articleDetailRouteArguments = articleDetailRouteArgumentsAdapter.fromJson(reader)
                    if (articleDetailRouteArguments == null) {
                        throw Util.unexpectedNull("articleDetailRouteArguments",
                            "articleDetailRouteArguments", reader)
                    }
                }
                3 -> {
                    sectionIndex = intAdapter.fromJson(reader)
                    if (sectionIndex == null) {
                        throw Util.unexpectedNull("sectionIndex", "sectionIndex", reader)
                    }
                }
                4 -> {
                    teaserIndex = intAdapter.fromJson(reader)
                    if (teaserIndex == null) {
                        throw Util.unexpectedNull("teaserIndex", "teaserIndex", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Any field still null here was missing from the object; for example {"teaserId":"a"}
        // fails on pageIndex, the first missing field checked.
        return ArticleDetailDataUI(
            teaserId = teaserId ?: throw Util.missingProperty("teaserId", "teaserId", reader),
            pageIndex = pageIndex ?: throw Util.missingProperty("pageIndex", "pageIndex", reader),
            articleDetailRouteArguments = articleDetailRouteArguments ?: throw Util.missingProperty(
                "articleDetailRouteArguments", "articleDetailRouteArguments", reader),
            sectionIndex = sectionIndex ?: throw Util.missingProperty("sectionIndex", "sectionIndex",
                reader),
            teaserIndex = teaserIndex ?: throw Util.missingProperty("teaserIndex", "teaserIndex",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleDetailDataUI?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, and keys skipped while reading are not written back,
        // so a round trip drops them.
        writer.beginObject()
        writer.name("teaserId")
        stringAdapter.toJson(writer, value_.teaserId)
        writer.name("pageIndex")
        intAdapter.toJson(writer, value_.pageIndex)
        writer.name("articleDetailRouteArguments")
        articleDetailRouteArgumentsAdapter.toJson(writer, value_.articleDetailRouteArguments)
        writer.name("sectionIndex")
        intAdapter.toJson(writer, value_.sectionIndex)
        writer.name("teaserIndex")
        intAdapter.toJson(writer, value_.teaserIndex)
        writer.endObject()
    }
}
