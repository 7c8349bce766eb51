/*
 * Reads and writes ArticleDataArticle as a JSON object of nine keys, each required and none
 * allowed to be null. The constructor asks Moshi for one adapter per value type. fromJson passes
 * each recognised key's value to the matching adapter, so assets go through the one Moshi returns
 * for ArticleDataAsset and body through the one for ArticleDataBodyWrapper. Values gather in
 * nullable locals and are checked only after the object ends, and toJson writes the nine keys back
 * in a fixed order.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataArticleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArticleDataArticle>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches 0 to 8 in fromJson; moving a name without moving its branch would put values into
     * the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "topTitle", "location", "author", "intro", "assets", "body", "boxes", "ads")
    /**
     * One String adapter is shared by title, topTitle, location, author and intro.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")
    /**
     * List adapters read a JSON array element by element through Moshi's adapter for the element
     * type; an empty array yields an empty list, which passes the null checks.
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
     * Null in a local means the key has not been read yet: an explicit JSON null throws inside the
     * loop, so after the loop null can only mean the key was absent. A repeated key is read again
     * and its later value wins.
     */
    override fun fromJson(reader: JsonReader): ArticleDataArticle {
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
                -1 -> {
                    // Unknown keys give -1, and both the name and its whole value, nested objects
                    // included, are skipped so the reader stays at the next key;
                    // {"extra":{"x":1},"title":"A",...} still fills title.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when several keys are missing only the first, title
        // before topTitle and so on, is reported.
        if (title == null) {
            throw JsonDataException("Required property 'title' missing at ${reader.path}")
        }
        if (topTitle == null) {
            throw JsonDataException("Required property 'topTitle' missing at ${reader.path}")
        }
        if (location == null) {
            throw JsonDataException("Required property 'location' missing at ${reader.path}")
        }
        if (author == null) {
            throw JsonDataException("Required property 'author' missing at ${reader.path}")
        }
        if (intro == null) {
            throw JsonDataException("Required property 'intro' missing at ${reader.path}")
        }
        if (assets == null) {
            throw JsonDataException("Required property 'assets' missing at ${reader.path}")
        }
        if (body == null) {
            throw JsonDataException("Required property 'body' missing at ${reader.path}")
        }
        if (boxes == null) {
            throw JsonDataException("Required property 'boxes' missing at ${reader.path}")
        }
        if (ads == null) {
            throw JsonDataException("Required property 'ads' missing at ${reader.path}")
        }
        // The checks above throw on every null, which lets all nine locals be passed here as
        // non-null values.
        return ArticleDataArticle(
                title = title,
                topTitle = topTitle,
                location = location,
                author = author,
                intro = intro,
                assets = assets,
                body = body,
                boxes = boxes,
                ads = ads
        )
    }

    /**
     * Writing null is refused; nullSafe() wraps this adapter so that it emits JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: ArticleDataArticle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same names as options, so output read back through fromJson restores the
        // same nine values; each nested value is written by its own adapter.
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
     * Returns GeneratedJsonAdapter(ArticleDataArticle); 44 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ArticleDataArticle").append(')')
    }
}
