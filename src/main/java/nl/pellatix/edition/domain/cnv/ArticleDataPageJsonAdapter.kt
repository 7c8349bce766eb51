/*
 * Converts ArticleDataPage to and from a JSON object for Moshi. fromJson walks the object's keys,
 * matches each one to an index in options, and decodes its value with a delegate adapter into a
 * nullable local. Only after endObject does it build the page, and it fails on any key that never
 * appeared. toJson writes all seven keys in a fixed order. The delegate adapters are fetched once
 * from the constructor's Moshi and reused on every call. One string adapter serves fileName and
 * section, and one float adapter serves width and height.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataPage>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering this
   * list requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName",
      "articles", "id", "nr", "section", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileName")

  private val listOfArticleDataArticleAdapter: JsonAdapter<List<ArticleDataArticle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleDataArticle::class.java),
      emptySet(), "articles")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "nr")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "width")

  override fun fromJson(reader: JsonReader): ArticleDataPage {
    // A null local means the key has not been seen yet. If a key repeats, the later value
    // overwrites the earlier one.
    var fileName: String? = null
    var articles: List<ArticleDataArticle>? = null
    var id: Long? = null
    var nr: Int? = null
    var section: String? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. An absent key is caught separately when the
        // constructor is called.
        0 -> fileName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fileName' was null at ${reader.path}")
        1 -> articles = listOfArticleDataArticleAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'articles' was null at ${reader.path}")
        2 -> id = longAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        3 -> nr = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'nr' was null at ${reader.path}")
        4 -> section = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'section' was null at ${reader.path}")
        5 -> width = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'width' was null at ${reader.path}")
        6 -> height = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'height' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"fileName":"p1","articles":[],"id":5,"nr":1,"section":"A","width":2.0} has no
    // height, so height stays null and construction throws "Required property 'height' missing".
    return ArticleDataPage(
        fileName = fileName ?: throw JsonDataException(
            "Required property 'fileName' missing at ${reader.path}"),
        articles = articles ?: throw JsonDataException(
            "Required property 'articles' missing at ${reader.path}"),
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        nr = nr ?: throw JsonDataException("Required property 'nr' missing at ${reader.path}"),
        section = section ?: throw JsonDataException(
            "Required property 'section' missing at ${reader.path}"),
        width = width ?: throw JsonDataException(
            "Required property 'width' missing at ${reader.path}"),
        height = height ?: throw JsonDataException(
            "Required property 'height' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDataPage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven keys are always written, under the same names listed in options, so fromJson can
    // read this output back.
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)
    writer.name("articles")
    listOfArticleDataArticleAdapter.toJson(writer, value.articles)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("nr")
    intAdapter.toJson(writer, value.nr)
    writer.name("section")
    stringAdapter.toJson(writer, value.section)
    writer.name("width")
    floatAdapter.toJson(writer, value.width)
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDataPage)"
}
