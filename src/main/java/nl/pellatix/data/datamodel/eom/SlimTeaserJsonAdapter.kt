/*
 * Reads and writes SlimTeaser objects as JSON for Moshi, handing each property to a nested adapter
 * that is obtained once in the constructor. fromJson matches field names by position against
 * options, collects the values into locals and records in a bit mask which properties appeared.
 * When every masked property appeared it calls the primary constructor directly; otherwise it
 * calls a constructor found by reflection that also takes the mask. toJson writes all seven
 * properties in a fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SlimTeaserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlimTeaser>() {
  /**
   * The index of each name here is the selectName result matched in fromJson, so inserting or
   * reordering a name means shifting the when branches as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("teaserId", "articleId",
      "articleRef", "dimensions", "teaserLink", "trackingInfo", "layers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "teaserId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleId")

  private val slimArticleRefAdapter: JsonAdapter<SlimArticleRef> =
      moshi.adapter(SlimArticleRef::class.java, emptySet(), "articleRef")

  private val nullableTeaserDimensionAdapter: JsonAdapter<TeaserDimension?> =
      moshi.adapter(TeaserDimension::class.java, emptySet(), "dimensions")

  private val nullableTeaserTrackingInfoAdapter: JsonAdapter<TeaserTrackingInfo?> =
      moshi.adapter(TeaserTrackingInfo::class.java, emptySet(), "trackingInfo")

  private val listOfSlimFlexBoxAdapter: JsonAdapter<List<SlimFlexBox>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlimFlexBox::class.java),
      emptySet(), "layers")

  @Volatile
  private var constructorRef: Constructor<SlimTeaser>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SlimTeaser").append(')')
    }

  override fun fromJson(reader: JsonReader): SlimTeaser {
      var teaserId: String? = null
      var articleId: String? = null
      var articleRef: SlimArticleRef? = null
      var dimensions: TeaserDimension? = null
      var teaserLink: String? = null
      var trackingInfo: TeaserTrackingInfo? = null
      var layers: List<SlimFlexBox>? = null
      // Starts with all 32 bits set; reading a masked property clears its bit, and any bits still
      // set go to the constructor as the parameters to default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }

          0 -> {
            teaserId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                "teaserId", "teaserId", reader)
            mask = mask and 1.inv()
          }

          1 -> {
            articleId = nullableStringAdapter.fromJson(reader)
            mask = mask and (1 shl 1).inv()
          }

          // articleRef and layers clear no mask bit; if the name is absent, missingProperty is
          // thrown after the loop, while an explicit JSON null throws unexpectedNull here.
          2 -> {
            articleRef = slimArticleRefAdapter.fromJson(reader) ?: throw unexpectedNull(
                "articleRef", "articleRef", reader)
          }

          3 -> {
            dimensions = nullableTeaserDimensionAdapter.fromJson(reader)
            mask = mask and (1 shl 3).inv()
          }

          4 -> {
            teaserLink = nullableStringAdapter.fromJson(reader)
            mask = mask and (1 shl 4).inv()
          }

          5 -> {
            trackingInfo = nullableTeaserTrackingInfoAdapter.fromJson(reader)
            mask = mask and (1 shl 5).inv()
          }

          6 -> {
            layers = listOfSlimFlexBoxAdapter.fromJson(reader) ?: throw unexpectedNull("layers",
                "layers", reader)
          }
        }
      }
      reader.endObject()
      // 0xffffffc4 has bits 0, 1, 3, 4 and 5 clear, so it matches only when all five masked
      // properties were read; for example, JSON without dimensions leaves bit 3 set, the mask
      // becomes 0xffffffcc and the reflective path runs.
      if (mask == 0xffffffc4.toInt()) {
        // teaserId!! cannot fail here because bit 0 is cleared only after a non-null teaserId has
        // been read.
        return SlimTeaser(
            teaserId = teaserId!!,
            articleId = articleId,
            articleRef = articleRef ?: throw missingProperty("articleRef", "articleRef", reader),
            dimensions = dimensions,
            teaserLink = teaserLink,
            trackingInfo = trackingInfo,
            layers = layers ?: throw missingProperty("layers", "layers", reader)
        )
      } else {
        // The signature is the seven properties plus an Int mask and Moshi's
        // DEFAULT_CONSTRUCTOR_MARKER, which is the shape of the synthetic constructor Kotlin
        // generates for default arguments.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            SlimTeaser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                SlimArticleRef::class.java, TeaserDimension::class.java, String::class.java,
                TeaserTrackingInfo::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
        // Properties whose mask bits are still set are passed as null and replaced by defaults
        // inside the constructor; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            teaserId,
            articleId,
            articleRef ?: throw missingProperty("articleRef", "articleRef", reader),
            dimensions,
            teaserLink,
            trackingInfo,
            layers ?: throw missingProperty("layers", "layers", reader),
            mask,
            null
        )
      }
    }

  override fun toJson(writer: JsonWriter, value_: SlimTeaser?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("teaserId")
      stringAdapter.toJson(writer, value_.teaserId)
      writer.name("articleId")
      nullableStringAdapter.toJson(writer, value_.articleId)
      writer.name("articleRef")
      slimArticleRefAdapter.toJson(writer, value_.articleRef)
      writer.name("dimensions")
      nullableTeaserDimensionAdapter.toJson(writer, value_.dimensions)
      writer.name("teaserLink")
      nullableStringAdapter.toJson(writer, value_.teaserLink)
      writer.name("trackingInfo")
      nullableTeaserTrackingInfoAdapter.toJson(writer, value_.trackingInfo)
      writer.name("layers")
      listOfSlimFlexBoxAdapter.toJson(writer, value_.layers)
      writer.endObject()
    }
}
