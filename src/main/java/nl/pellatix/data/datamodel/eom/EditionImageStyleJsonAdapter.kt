/*
 * Converts EditionImageStyle to and from JSON objects with Moshi, through one nested adapter per
 * value type. fromJson reads names in any order, skips unknown ones, and records in a bit mask
 * which defaulted properties were seen. The mask then picks either the plain constructor or the
 * cached reflective defaults constructor. toJson writes all five properties in a fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("DEPRECATION","ArrayInDataClass","EnumValuesSoftDeprecate","unused")
class EditionImageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<EditionImageStyle>() {
  /**
   * Each name's index here is the case number selectName returns in fromJson, so this order must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "storagePath",
      "width", "height", "circleCrop")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "circleCrop")

  /**
   * Filled by the first object that lacks a defaulted property and reused after that; two threads
   * may both look it up, and either result serves.
   */
  @Volatile
  private var constructorRef: Constructor<EditionImageStyle>? = null

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EditionImageStyle").append(')') }

  override fun fromJson(reader: JsonReader): EditionImageStyle {
    var source: String? = null
    var storagePath: String? = null
    var width: Int? = null
    var height: Int? = null
    var circleCrop: Boolean? = false
    // Bits 0, 1 and 4 are cleared as source, storagePath and circleCrop are read. width and height
    // have no bit because they have no default and must always be present.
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
          source = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          storagePath = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)

        3 -> height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)

        4 -> {
          circleCrop = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("circleCrop",
              "circleCrop", reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffec is -1 with bits 0, 1 and 4 cleared, so this path runs only when all three
    // defaulted properties were read. For example, {"width":10,"height":20} leaves mask at -1 and
    // falls through to the reflective path.
    if (mask == 0xffffffec.toInt()) {
      return EditionImageStyle(
        source = source,
        storagePath = storagePath,
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        circleCrop = circleCrop as Boolean
      )
    }
    val localConstructor: Constructor<EditionImageStyle> = this.constructorRef ?:
        EditionImageStyle::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Each bit still set in mask makes the synthetic constructor use that parameter's default, so
    // the null or false placeholders passed for absent properties are ignored.
    return localConstructor.newInstance(
        source,
        storagePath,
        width ?: throw Util.missingProperty("width", "width", reader),
        height ?: throw Util.missingProperty("height", "height", reader),
        circleCrop,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: EditionImageStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    this.nullableStringAdapter.toJson(writer, value_.source)
    writer.name("storagePath")
    this.nullableStringAdapter.toJson(writer, value_.storagePath)
    writer.name("width")
    this.intAdapter.toJson(writer, value_.width)
    writer.name("height")
    this.intAdapter.toJson(writer, value_.height)
    writer.name("circleCrop")
    this.booleanAdapter.toJson(writer, value_.circleCrop)
    writer.endObject()
  }
}
