/*
 * Reads and writes an ArticleDataArticle as a JSON object with nine required, non-null properties.
 * Each value goes through an adapter fetched from Moshi once, at construction. fromJson collects
 * values into nullable locals as names stream in and builds the article only after the whole
 * object is consumed. An explicit null therefore fails at once, while a missing name fails at the
 * end. toJson writes the same nine names in a fixed order and rejects a null article.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only while the fields below are initialised and is not kept, so
 * adapter lookups happen once per adapter instance rather than on every read.
 */
class ArticleDataArticleJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDataArticle>() {
    /**
     * Name order matters: selectName returns the position in this list, so "title" is 0 and "ads"
     * is 8, matching the branches in fromJson. Adding or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "topTitle", "location", "author",
            "intro", "assets", "body", "boxes", "ads")
    /**
     * One String adapter serves all five string properties. The "title" argument is only a field
     * name passed with the lookup; it does not restrict which property the adapter reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    /**
     * Lists are requested as parameterized List<ArticleDataAsset> types so Moshi supplies an
     * adapter for the nested elements. Boxes and ads use the same pattern.
     */
    private val listOfArticleDataAssetAdapter: JsonAdapter<List<ArticleDataAsset>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataAsset::class.java),
                    emptySet(), "assets")
    private val articleDataBodyWrapperAdapter: JsonAdapter<ArticleDataBodyWrapper> =
            moshi.adapter(ArticleDataBodyWrapper::class.java, emptySet(), "body")
    private val listOfArticleDataBoxAdapter: JsonAdapter<List<ArticleDataBox>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataBox::class.java),
                    emptySet(), "boxes")
    private val listOfArticleDataAdAdapter: JsonAdapter<List<ArticleDataAd>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataAd::class.java),
                    emptySet(), "ads")

    /**
     * Expects the reader to be at the start of an object and leaves it just past the matching end.
     */
    override fun fromJson(reader: JsonReader): ArticleDataArticle {
        // Null in these locals means "not seen yet". A duplicate name overwrites the earlier
        // value, so the last occurrence wins.
        var title: String? = null
        var topTitle: String? = null
        var location: String? = null
        var author: String? = null
        var intro: String? = null
        var assets: List<ArticleDataAsset>? = null
        var body: ArticleDataBodyWrapper? = null
        var boxes: List<ArticleDataBox>? = null
        var ads: List<ArticleDataAd>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A JSON null for a present name is rejected here with the reader's current
                    // path, before any later property is read. This keeps it distinct from an
                    // absent name, which is reported after endObject.
                    if (title == null) {
                        throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                    }
                }
                1 -> {
                    topTitle = stringAdapter.fromJson(reader)
                    if (topTitle == null) {
                        throw JsonDataException("Non-null value 'topTitle' was null at ${reader.path}")
                    }
                }
                2 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw JsonDataException("Non-null value 'location' was null at ${reader.path}")
                    }
                }
                3 -> {
                    author = stringAdapter.fromJson(reader)
                    if (author == null) {
                        throw JsonDataException("Non-null value 'author' was null at ${reader.path}")
                    }
                }
                4 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw JsonDataException("Non-null value 'intro' was null at ${reader.path}")
                    }
                }
                5 -> {
                    assets = listOfArticleDataAssetAdapter.fromJson(reader)
                    if (assets == null) {
                        throw JsonDataException("Non-null value 'assets' was null at ${reader.path}")
                    }
                }
                6 -> {
                    body = articleDataBodyWrapperAdapter.fromJson(reader)
                    if (body == null) {
                        throw JsonDataException("Non-null value 'body' was null at ${reader.path}")
                    }
                }
                7 -> {
                    boxes = listOfArticleDataBoxAdapter.fromJson(reader)
                    if (boxes == null) {
                        throw JsonDataException("Non-null value 'boxes' was null at ${reader.path}")
                    }
                }
                8 -> {
                    ads = listOfArticleDataAdAdapter.fromJson(reader)
                    if (ads == null) {
                        throw JsonDataException("Non-null value 'ads' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    // Unknown names, such as an extra "id" key, return -1. Both the name and its
                    // whole value, including nested arrays or objects, are skipped so that the
                    // next selectName starts at a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so if both "intro" and "ads" are absent, the
        // exception names "intro". The path is taken after endObject, so it points at the object
        // rather than at a property.
        return ArticleDataArticle(
                title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
                topTitle = topTitle ?: throw JsonDataException("Required property 'topTitle' missing at ${reader.path}"),
                location = location ?: throw JsonDataException("Required property 'location' missing at ${reader.path}"),
                author = author ?: throw JsonDataException("Required property 'author' missing at ${reader.path}"),
                intro = intro ?: throw JsonDataException("Required property 'intro' missing at ${reader.path}"),
                assets = assets ?: throw JsonDataException("Required property 'assets' missing at ${reader.path}"),
                body = body ?: throw JsonDataException("Required property 'body' missing at ${reader.path}"),
                boxes = boxes ?: throw JsonDataException("Required property 'boxes' missing at ${reader.path}"),
                ads = ads ?: throw JsonDataException("Required property 'ads' missing at ${reader.path}")
        )
    }

    /**
     * Writes all nine properties in one fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: ArticleDataArticle?) {
        // A null article is refused; callers that must write null need the adapter's nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("topTitle")
        stringAdapter.toJson(writer, value.topTitle)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("assets")
        listOfArticleDataAssetAdapter.toJson(writer, value.assets)
        writer.name("body")
        articleDataBodyWrapperAdapter.toJson(writer, value.body)
        writer.name("boxes")
        listOfArticleDataBoxAdapter.toJson(writer, value.boxes)
        writer.name("ads")
        listOfArticleDataAdAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ArticleDataArticle)"
}
