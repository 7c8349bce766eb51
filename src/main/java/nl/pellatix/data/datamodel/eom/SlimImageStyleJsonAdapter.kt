/*
 * Converts SlimImageStyle to and from JSON objects with Moshi. fromJson reads keys in any order
 * and passes each value to a per-type adapter. It records in a bit mask which defaulted properties
 * appeared. If both appeared, it calls the primary constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor, which is looked up once by reflection and cached, so
 * absent keys take their declared defaults.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SlimImageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<SlimImageStyle>() {
  /**
   * selectName returns the index of the matching name in this list, so this order must match the
   * branch numbers in fromJson; names not in the list give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "storagePath",
      "width", "height", "circleCrop")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "width")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "circleCrop")

  /**
   * Reflective handle to the synthetic constructor, looked up by the first fromJson call that
   * needs defaults; volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SlimImageStyle>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SlimImageStyle").append(')') }

  override fun fromJson(reader: JsonReader): SlimImageStyle {
    var source: String? = null
    var storagePath: String? = null
    var width: Int? = null
    var height: Int? = null
    var circleCrop: Boolean = false
    // Every bit starts set; reading a defaulted property clears the bit at its constructor
    // parameter index (storagePath is parameter 1, bit 0x2; circleCrop is parameter 4, bit 0x10).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> source = nullableStringAdapter.fromJson(reader)
        1 -> {
          storagePath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        // An explicit JSON null for width or height throws here, while a missing key throws only
        // later, at construction, via missingProperty.
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        4 -> {
          circleCrop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("circleCrop",
              "circleCrop", reader)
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
    // True only when both defaulted bits were cleared; e.g. JSON with storagePath but no
    // circleCrop leaves mask0 at ~0x2, so bit 0x10 stays set and the synthetic constructor
    // substitutes false.
    return if (mask0 == 0x0012.inv()) {
      SlimImageStyle(
          source = source,
          storagePath = storagePath,
          width = width ?: throw Util.missingProperty("width", "width", reader),
          height = height ?: throw Util.missingProperty("height", "height", reader),
          circleCrop = circleCrop
      )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef = SlimImageStyle::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      constructorRef!!.newInstance(
          source,
          storagePath,
          width ?: throw Util.missingProperty("width", "width", reader),
          height ?: throw Util.missingProperty("height", "height", reader),
          circleCrop,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SlimImageStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("storagePath")
    nullableStringAdapter.toJson(writer, value_.storagePath)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("circleCrop")
    booleanAdapter.toJson(writer, value_.circleCrop)
    writer.endObject()
  }
}
