/*
 * Converts SlimLayoutParams to and from JSON with Moshi, reading and writing each of the five
 * integers through an adapter chosen by that property's qualifier annotation. fromJson accepts
 * keys in any order, skips unknown ones and records in a bit mask which properties were present.
 * With all five present it calls the constructor directly; otherwise it calls Kotlin's synthetic
 * defaults constructor through a cached reflective reference, so the missing ones take their
 * defaults.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SlimLayoutParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SlimLayoutParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "wrap",
      "justifyContent", "alignContent", "alignItems")

  /**
   * Passing the qualifier in the annotation set makes Moshi return the adapter registered for that
   * qualifier instead of the plain Int adapter; the other four fields follow the same pattern.
   */
  private val intAtJsonFlexDirectionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(JsonFlexDirection()), "direction")

  private val intAtJsonFlexWrapAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(JsonFlexWrap()), "wrap")

  private val intAtJsonJustifyContentAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(JsonJustifyContent()), "justifyContent")

  private val intAtJsonAlignContentAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(JsonAlignContent()), "alignContent")

  private val intAtJsonAlignItemsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(JsonAlignItems()), "alignItems")

  @Volatile
  private var constructorRef: Constructor<SlimLayoutParams>? = null

  /**
   * 38 is the exact length of the resulting text: 21 characters of prefix, 16 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SlimLayoutParams").append(')') }

  override fun fromJson(reader: JsonReader): SlimLayoutParams {
    var direction: Int = 0
    var wrap: Int = 0
    var justifyContent: Int = 0
    var alignContent: Int = 0
    var alignItems: Int = 0
    // Each of the five properties owns one bit, 0x1 through 0x10 in parameter order, which is
    // cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null value is rejected rather than falling back to the default 0.
          direction = intAtJsonFlexDirectionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("direction", "direction", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          wrap = intAtJsonFlexWrapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wrap", "wrap",
              reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          justifyContent = intAtJsonJustifyContentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("justifyContent", "justifyContent", reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          alignContent = intAtJsonAlignContentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("alignContent", "alignContent", reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          alignItems = intAtJsonAlignItemsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("alignItems", "alignItems", reader)
          mask0 = mask0 and 0x0010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals ~0x1f only when all five keys appeared; for JSON with just direction and wrap, mask0
    // is ~0x3, leaving bits 0x4, 0x8 and 0x10 set, so the reflective path fills those three from
    // their defaults.
    return if (mask0 == 0x001f.inv()) {
      SlimLayoutParams(
          direction = direction,
          wrap = wrap,
          justifyContent = justifyContent,
          alignContent = alignContent,
          alignItems = alignItems
      )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The synthetic constructor takes the five ints, then the mask int, then a
        // DefaultConstructorMarker, which is passed as null below.
        constructorRef = SlimLayoutParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      constructorRef!!.newInstance(
          direction,
          wrap,
          justifyContent,
          alignContent,
          alignItems,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all five keys on every call, including ones still at 0, so the output never relies on
   * defaults.
   */
  override fun toJson(writer: JsonWriter, value_: SlimLayoutParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direction")
    intAtJsonFlexDirectionAdapter.toJson(writer, value_.direction)
    writer.name("wrap")
    intAtJsonFlexWrapAdapter.toJson(writer, value_.wrap)
    writer.name("justifyContent")
    intAtJsonJustifyContentAdapter.toJson(writer, value_.justifyContent)
    writer.name("alignContent")
    intAtJsonAlignContentAdapter.toJson(writer, value_.alignContent)
    writer.name("alignItems")
    intAtJsonAlignItemsAdapter.toJson(writer, value_.alignItems)
    writer.endObject()
  }
}
