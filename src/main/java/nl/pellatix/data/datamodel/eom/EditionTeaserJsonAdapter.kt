/*
 * Converts EditionTeaser objects to and from JSON objects with five known keys, passing each value
 * to the adapter for its type. fromJson reads keys in any order and skips unknown ones. It records
 * in mask0 which of the first four fields appeared. When all four appeared it calls the normal
 * constructor. Otherwise it calls Kotlin's synthetic default-arguments constructor through
 * reflection, so the class's own defaults fill the gaps, and caches that constructor in
 * constructorRef. toJson always writes all five keys in a fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditionTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<EditionTeaser>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 4 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleId", "articleRef",
      "dimensions", "teaserLink", "layers")

  /**
   * Used for both articleId and teaserLink, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleId")

  private val nullableEditionArticleRefAdapter: JsonAdapter<EditionArticleRef?> =
      moshi.adapter(EditionArticleRef::class.java, emptySet(), "articleRef")

  private val nullableTeaserDimensionAdapter: JsonAdapter<TeaserDimension?> =
      moshi.adapter(TeaserDimension::class.java, emptySet(), "dimensions")

  private val listOfEditionFlexBoxAdapter: JsonAdapter<List<EditionFlexBox>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EditionFlexBox::class.java),
      emptySet(), "layers")

  /**
   * Marked volatile so a constructor found by one thread is visible to others; if two threads
   * race, both only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EditionTeaser>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EditionTeaser").append(')')
      }

  override fun fromJson(reader: JsonReader): EditionTeaser {
    var articleId: String? = null
    var articleRef: EditionArticleRef? = null
    var dimensions: TeaserDimension? = null
    var teaserLink: String? = null
    var layers: List<EditionFlexBox>? = null
    // All bits start set; reading field n (0 to 3) clears bit n, and the bits still set tell the
    // default-arguments constructor which parameters to fill with defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          articleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          articleRef = nullableEditionArticleRefAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          dimensions = nullableTeaserDimensionAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          teaserLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // layers has no mask bit: it must be present and non-null, so an explicit null fails
          // here.
          layers = listOfEditionFlexBoxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layers",
              "layers", reader)
        }
      }
    }
    reader.endObject()
    @Suppress("USELESS_CAST")
    return if (mask0 == 0xfffffff0.toInt()) {
      EditionTeaser(
          articleId = articleId,
          articleRef = articleRef,
          dimensions = dimensions,
          teaserLink = teaserLink,
          layers = layers ?: throw Util.missingProperty("layers", "layers", reader)
      )
    } else {
      // The reflective lookup is costly, so it happens at most once per adapter in normal use and
      // is then reused.
      val localConstructor: Constructor<EditionTeaser> = this.constructorRef ?:
          EditionTeaser::class.java.getDeclaredConstructor(String::class.java,
          EditionArticleRef::class.java, TeaserDimension::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          articleId,
          articleRef,
          dimensions,
          teaserLink,
          layers ?: throw Util.missingProperty("layers", "layers", reader),
          mask0,
          null
      )
    } as EditionTeaser
  }

  override fun toJson(writer: JsonWriter, value_: EditionTeaser?) {
    // Null is rejected rather than written, so callers that need null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleId")
    nullableStringAdapter.toJson(writer, value_.articleId)
    writer.name("articleRef")
    nullableEditionArticleRefAdapter.toJson(writer, value_.articleRef)
    writer.name("dimensions")
    nullableTeaserDimensionAdapter.toJson(writer, value_.dimensions)
    writer.name("teaserLink")
    nullableStringAdapter.toJson(writer, value_.teaserLink)
    writer.name("layers")
    listOfEditionFlexBoxAdapter.toJson(writer, value_.layers)
    writer.endObject()
  }
}
