/*
 * Converts DossierResults to and from a JSON object with six known keys. fromJson reads each key
 * with an adapter for its type and skips unknown keys. For the four fields with defaults, it
 * records whether the key appeared at all. An absent key then gets the class default, while a key
 * given as JSON null stays null. toJson emits the six fields in a fixed order, and a null value
 * makes it throw.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.pellatix.data.datamodel.eom.Header
import nl.pellatix.data.datamodel.eom.SlimTeaser

class DossierResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DossierResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "shareTitle", "shareUrl",
      "header", "teasers", "readMoreUrl")

  /**
   * One string adapter is shared by title, shareTitle, shareUrl and readMoreUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableHeaderAdapter: JsonAdapter<Header> =
      moshi.adapter(Header::class.java, emptySet(), "header")

  /**
   * newParameterizedType builds the List<SlimTeaser> type, so Moshi picks an adapter that decodes
   * each element as a SlimTeaser.
   */
  private val nullableListOfSlimTeaserAdapter: JsonAdapter<List<SlimTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlimTeaser::class.java), emptySet(), "teasers")

  public override fun fromJson(reader: JsonReader): DossierResults {
    var title: String? = null
    var shareTitle: String? = null
    var shareUrl: String? = null
    var header: Header? = null
    var teasers: List<SlimTeaser>? = null
    var readMoreUrl: String? = null
    // These flags tell an absent key apart from one given as null. No title key gives "Dossier",
    // but "title": null gives null.
    var shareTitleIsSet: Boolean = false
    var titleIsSet: Boolean = false
    var teasersIsSet: Boolean = false
    var readMoreUrlIsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleIsSet = true
        }
        1 -> {
          shareTitle = nullableStringAdapter.fromJson(reader)
          shareTitleIsSet = true
        }
        // shareUrl and header have no default in the class, so an absent key and a null value both
        // leave null.
        2 -> shareUrl = nullableStringAdapter.fromJson(reader)
        3 -> header = nullableHeaderAdapter.fromJson(reader)
        4 -> {
          teasers = nullableListOfSlimTeaserAdapter.fromJson(reader)
          teasersIsSet = true
        }
        5 -> {
          readMoreUrl = nullableStringAdapter.fromJson(reader)
          readMoreUrlIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both branches copy the constructor defaults, with shareTitle falling back to whichever title
    // was chosen. For example, {"title":"Tax"} gives shareTitle "Tax", {} gives "Dossier" for both
    // fields, and {"title":null} gives null for both.
    if (titleIsSet) {
      return DossierResults(
          title,
          if (shareTitleIsSet) shareTitle else title,
          shareUrl,
          header,
          if (teasersIsSet) teasers else null,
          if (readMoreUrlIsSet) readMoreUrl else null
      )
    } else {
      return DossierResults(
          "Dossier",
          if (shareTitleIsSet) shareTitle else "Dossier",
          shareUrl,
          header,
          if (teasersIsSet) teasers else null,
          if (readMoreUrlIsSet) readMoreUrl else null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DossierResults?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("shareTitle")
    nullableStringAdapter.toJson(writer, value_.shareTitle)
    writer.name("shareUrl")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("header")
    nullableHeaderAdapter.toJson(writer, value_.header)
    writer.name("teasers")
    nullableListOfSlimTeaserAdapter.toJson(writer, value_.teasers)
    writer.name("readMoreUrl")
    nullableStringAdapter.toJson(writer, value_.readMoreUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DossierResults)"
}
