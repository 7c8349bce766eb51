/*
 * Converts EditionLayoutParams to and from JSON with Moshi, handling each of its five Int
 * properties through an adapter requested with that property's own annotation as qualifier.
 * fromJson accepts names in any order, skips unknown ones, rejects explicit nulls and clears one
 * mask bit per property read. A complete object goes to the plain constructor and a partial one to
 * the cached reflective defaults constructor. toJson writes all five properties in the order of
 * the options list.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("DEPRECATION","ArrayInDataClass","EnumValuesSoftDeprecate","unused")
class EditionLayoutParamsJsonAdapter(moshi: Moshi) : JsonAdapter<EditionLayoutParams>() {
  /**
   * A name's position in this list is the index selectName returns, which matches bits 0 to 4 of
   * the mask in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "wrap",
      "justifyContent", "alignContent", "alignItems")

  /**
   * Because the annotation instance is passed as a qualifier, Moshi selects whatever adapter is
   * registered for it, and that adapter decides the JSON form of the value.
   */
  private val intAtJsonFlexDirectionAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, setOf(JsonFlexDirection()), "direction")

  private val intAtJsonFlexWrapAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, setOf(JsonFlexWrap()), "wrap")

  private val intAtJsonJustifyContentAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, setOf(JsonJustifyContent()), "justifyContent")

  private val intAtJsonAlignContentAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, setOf(JsonAlignContent()), "alignContent")

  private val intAtJsonAlignItemsAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, setOf(JsonAlignItems()), "alignItems")

  @Volatile
  private var constructorRef: Constructor<EditionLayoutParams>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EditionLayoutParams").append(')') }

  override fun fromJson(reader: JsonReader): EditionLayoutParams {
    // Locals start at 0 rather than null, so the !! calls below never throw; a missing property
    // instead leaves its mask bit set.
    var direction: Int? = 0
    var wrap: Int? = 0
    var justifyContent: Int? = 0
    var alignContent: Int? = 0
    var alignItems: Int? = 0
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          direction = this.intAtJsonFlexDirectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("direction", "direction", reader)

          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          wrap = this.intAtJsonFlexWrapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wrap",
              "wrap", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          justifyContent = this.intAtJsonJustifyContentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("justifyContent", "justifyContent", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          alignContent = this.intAtJsonAlignContentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("alignContent", "alignContent", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          alignItems = this.intAtJsonAlignItemsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("alignItems", "alignItems", reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with bits 0 to 4 cleared, meaning all five names were read. For {"wrap":1}
    // only bit 1 is cleared, giving 0xfffffffd, so construction goes through the defaults
    // constructor instead.
    if (mask == 0xffffffe0.toInt()) {
      return EditionLayoutParams(
          direction = direction!!,
        wrap = wrap!!,
        justifyContent = justifyContent!!,
        alignContent = alignContent!!,
        alignItems = alignItems!!
      )
    }
    // The parameters are the five values, the mask and the default-constructor marker. A set bit
    // makes the constructor ignore the 0 passed and use that parameter's default, which for this
    // class is also 0.
    val localConstructor: Constructor<EditionLayoutParams> = this.constructorRef ?:
        EditionLayoutParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        direction,
        wrap,
        justifyContent,
        alignContent,
        alignItems,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: EditionLayoutParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direction")
    this.intAtJsonFlexDirectionAdapter.toJson(writer, value_.direction)
    writer.name("wrap")
    this.intAtJsonFlexWrapAdapter.toJson(writer, value_.wrap)
    writer.name("justifyContent")
    this.intAtJsonJustifyContentAdapter.toJson(writer, value_.justifyContent)
    writer.name("alignContent")
    this.intAtJsonAlignContentAdapter.toJson(writer, value_.alignContent)
    writer.name("alignItems")
    this.intAtJsonAlignItemsAdapter.toJson(writer, value_.alignItems)
    writer.endObject()
  }
}
