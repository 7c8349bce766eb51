/*
 * Turns ArticleDataBundle into and out of a JSON object with the keys id, pubName, pubDate and
 * pages, with one Moshi adapter per field type. The pages go through a list adapter that Moshi
 * resolves for ArticleDataPage. fromJson fills nullable locals while walking the keys, skips any
 * other key, and builds the bundle only once the object is closed. toJson writes the same four
 * keys in that order.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataBundleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataBundle>() {
  /**
   * The JSON key is pubDate while the property is publicationDate. The index of each name is what
   * selectName returns to the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pubName", "pubDate",
      "pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pubName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "publicationDate")

  /**
   * Types.newParameterizedType gives List<ArticleDataPage>, so Moshi looks up the page adapter for
   * the elements.
   */
  private val listOfArticleDataPageAdapter: JsonAdapter<List<ArticleDataPage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataPage::class.java),
      emptySet(), "pages")

  override fun fromJson(reader: JsonReader): ArticleDataBundle {
    var id: Int? = null
    var pubName: String? = null
    var publicationDate: Long? = null
    var pages: List<ArticleDataPage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> pubName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pubName' was null at ${reader.path}")
        2 -> publicationDate = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'publicationDate' was null at ${reader.path}")
        // An explicit null for pages is rejected, while an empty array gives an empty list.
        3 -> pages = listOfArticleDataPageAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pages' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here after endObject, checked in field order, so an object lacking both
    // id and pages reports 'id'.
    return ArticleDataBundle(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        pubName = pubName ?: throw JsonDataException("Required property 'pubName' missing at ${reader.path}"),
        publicationDate = publicationDate ?: throw JsonDataException("Required property 'publicationDate' missing at ${reader.path}"),
        pages = pages ?: throw JsonDataException("Required property 'pages' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDataBundle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("pubName")
    stringAdapter.toJson(writer, value.pubName)
    writer.name("pubDate")
    longAdapter.toJson(writer, value.publicationDate)
    writer.name("pages")
    listOfArticleDataPageAdapter.toJson(writer, value.pages)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDataBundle)"
}
