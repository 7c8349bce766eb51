/*
 * Converts ArticleDataBundle values to and from a JSON object with keys id, pubName, pubDate and
 * pages, all required and non-null. fromJson reads the keys in any order into nullable locals,
 * delegating each value to an adapter for its type. It builds the bundle only after the object
 * closes, so a missing key is reported at that point. The JSON key pubDate maps to the property
 * publicationDate, and error messages use the property name. toJson writes the four keys in a
 * fixed order.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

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
   * Each name's index is its branch number in fromJson, so the order of this list and the when
   * branches must agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pubName", "pubDate",
      "pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      setOf(), "pubName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, setOf(),
      "publicationDate")

  /**
   * Types.newParameterizedType builds the List<ArticleDataPage> type, so Moshi supplies an adapter
   * that reads each array element as an ArticleDataPage.
   */
  private val listOfArticleDataPageAdapter: JsonAdapter<List<ArticleDataPage>> =
      moshi.adapter<List<ArticleDataPage>>(Types.newParameterizedType(List::class.java,
      ArticleDataPage::class.java), setOf(), "pages")

  override fun fromJson(reader: JsonReader): ArticleDataBundle {
    var id: Int? = null
    var pubName: String? = null
    var publicationDate: Long? = null
    var pages: List<ArticleDataPage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys return -1 and are skipped; a repeated key overwrites the earlier value, so
      // the last occurrence wins.
      when (reader.selectName(options)) {
      0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'id' was null at ${reader.path}")
      1 -> pubName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'pubName' was null at ${reader.path}")
      2 -> publicationDate = longAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'publicationDate' was null at ${reader.path}")
      // A JSON null for pages is rejected, but an empty array [] gives an empty list and is
      // accepted.
      3 -> pages = listOfArticleDataPageAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'pages' was null at ${reader.path}")
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A missing key leaves its local null, so each null is turned into a "Required property" error
    // naming the Kotlin property.
    return ArticleDataBundle(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        pubName = pubName ?: throw JsonDataException(
            "Required property 'pubName' missing at ${reader.path}"),
        publicationDate = publicationDate ?: throw JsonDataException(
            "Required property 'publicationDate' missing at ${reader.path}"),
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
    // The property is written under the JSON key pubDate rather than its Kotlin name, so the
    // output can be read back by fromJson.
    writer.name("pubDate")
    longAdapter.toJson(writer, value.publicationDate)
    writer.name("pages")
    listOfArticleDataPageAdapter.toJson(writer, value.pages)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDataBundle)"
}
