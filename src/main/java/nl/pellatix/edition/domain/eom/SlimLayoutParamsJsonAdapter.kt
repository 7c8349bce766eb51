/*
 * Converts SlimLayoutParams to and from a JSON object with five integer fields. Each field goes
 * through its own Int adapter, which Moshi builds from the qualifier annotation on the matching
 * property. Reading stores the values it finds in nullable locals, throws on an explicit null,
 * skips unknown keys, and takes any absent field from a default-built SlimLayoutParams. Writing
 * emits all five keys in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SlimLayoutParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlimLayoutParams>() {
  /**
   * The index of each name is the number that selectName returns, so the when branches in fromJson
   * must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "wrap",
      "justifyContent", "alignContent", "alignItems")

  /**
   * getFieldJsonQualifierAnnotations finds this property by the name string, so renaming the
   * property without changing the string breaks the qualifier lookup.
   */
  @JsonFlexDirection
  private val intAtJsonFlexDirectionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(SlimLayoutParamsJsonAdapter::class.java, "intAtJsonFlexDirectionAdapter"), "direction")

  @JsonFlexWrap
  private val intAtJsonFlexWrapAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(SlimLayoutParamsJsonAdapter::class.java, "intAtJsonFlexWrapAdapter"), "wrap")

  @JsonJustifyContent
  private val intAtJsonJustifyContentAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(SlimLayoutParamsJsonAdapter::class.java, "intAtJsonJustifyContentAdapter"), "justifyContent")

  @JsonAlignContent
  private val intAtJsonAlignContentAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(SlimLayoutParamsJsonAdapter::class.java, "intAtJsonAlignContentAdapter"), "alignContent")

  @JsonAlignItems
  private val intAtJsonAlignItemsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(SlimLayoutParamsJsonAdapter::class.java, "intAtJsonAlignItemsAdapter"), "alignItems")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SlimLayoutParams").append(')') }

  override fun fromJson(reader: JsonReader): SlimLayoutParams {
    // A null local means the key has not been seen yet, so fromJson can tell an absent key from a
    // present one.
    var direction: Int? = null
    var wrap: Int? = null
    var justifyContent: Int? = null
    var alignContent: Int? = null
    var alignItems: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws here and does not fall back to the
        // default, unlike a key that is absent.
        0 -> direction = intAtJsonFlexDirectionAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'direction' was null at ${reader.path}")
        1 -> wrap = intAtJsonFlexWrapAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wrap' was null at ${reader.path}")
        2 -> justifyContent = intAtJsonJustifyContentAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'justifyContent' was null at ${reader.path}")
        3 -> alignContent = intAtJsonAlignContentAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'alignContent' was null at ${reader.path}")
        4 -> alignItems = intAtJsonAlignItemsAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'alignItems' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value are both consumed so that the next hasNext starts at the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This default instance supplies each field that was absent. For example, {"wrap":1} gives
    // wrap 1, and the other four fields come from SlimLayoutParams().
    val result = SlimLayoutParams()
    return SlimLayoutParams(
        direction = direction ?: result.direction,
        wrap = wrap ?: result.wrap,
        justifyContent = justifyContent ?: result.justifyContent,
        alignContent = alignContent ?: result.alignContent,
        alignItems = alignItems ?: result.alignItems
    )
  }

  /**
   * A null value throws instead of writing JSON null. Callers that need nulls use the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value: SlimLayoutParams?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field is written even when it equals its default, so fromJson reads the output back
    // without using any defaults.
    writer.name("direction")
    intAtJsonFlexDirectionAdapter.toJson(writer, value.direction)
    writer.name("wrap")
    intAtJsonFlexWrapAdapter.toJson(writer, value.wrap)
    writer.name("justifyContent")
    intAtJsonJustifyContentAdapter.toJson(writer, value.justifyContent)
    writer.name("alignContent")
    intAtJsonAlignContentAdapter.toJson(writer, value.alignContent)
    writer.name("alignItems")
    intAtJsonAlignItemsAdapter.toJson(writer, value.alignItems)
    writer.endObject()
  }
}
