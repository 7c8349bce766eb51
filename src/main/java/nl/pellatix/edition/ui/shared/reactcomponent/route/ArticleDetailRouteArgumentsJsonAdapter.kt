/*
 * Reads and writes ArticleDetailRouteArguments as a JSON object with Moshi. fromJson maps each key
 * to an index through options, hands each value to a per-type adapter, and records in a bit mask
 * which of the two defaulted properties, localFile and trackingData, appeared. When both appeared
 * the primary constructor is called directly; otherwise a reflective constructor that takes the
 * mask fills in the missing defaults. toJson writes the four properties in declaration order.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleDetailRouteArgumentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDetailRouteArguments>() {
  /**
   * Key order fixes the indices selectName returns below: 0 articleUrl, 1 storagePathPrefix, 2
   * localFile, 3 trackingData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleUrl", "storagePathPrefix",
      "localFile", "trackingData")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "articleUrl")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "localFile")
  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "trackingData")

  /**
   * Caches the reflectively found defaults constructor; volatile so other threads see it, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleDetailRouteArguments>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ArticleDetailRouteArguments").append(')') }

  override fun fromJson(reader: JsonReader): nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments {
    var articleUrl: String? = null
    var storagePathPrefix: String? = null
    var localFile: String? = null
    var trackingData: Map<String, Any?>? = null
    // All bits set means every defaulted parameter is still missing; bit value 4 stands for
    // localFile and 8 for trackingData.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          articleUrl = stringAdapter.fromJson(reader)
          if (articleUrl == null) {
            throw Util.unexpectedNull("articleUrl", "articleUrl", reader)
          }
        }
        1 -> {
          storagePathPrefix = stringAdapter.fromJson(reader)
          if (storagePathPrefix == null) {
            throw Util.unexpectedNull("storagePathPrefix", "storagePathPrefix", reader)
          }
        }
        2 -> {
          localFile = nullableStringAdapter.fromJson(reader)
          // -1 xor 4 equals ~4, so this clears the localFile bit; an explicit JSON null still
          // counts as present and gives null, the same as the default.
          mask0 = mask0 and (0.inv() xor 4)
        }
        3 -> {
          trackingData = mapOfStringNullableAnyAdapter.fromJson(reader)
          if (trackingData == null) {
            throw Util.unexpectedNull("trackingData", "trackingData", reader)
          }
          mask0 = mask0 and (0.inv() xor 8)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 4 and 8 cleared, so both defaulted keys were read; trackingData
    // is non-null here because its bit is cleared only after the null check.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (articleUrl == null) {
        throw Util.missingProperty("articleUrl", "articleUrl", reader)
      }
      if (storagePathPrefix == null) {
        throw Util.missingProperty("storagePathPrefix", "storagePathPrefix", reader)
      }
      return nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments(articleUrl, storagePathPrefix,
          localFile, trackingData!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression", "VariableNaming")
      val localConstructorRef = constructorRef ?:
          (nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java,  Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
      // The mask tells the constructor which arguments to replace with defaults; for example, JSON
      // without trackingData leaves mask 0xfffffffb, so trackingData becomes the empty map.
      val result = localConstructorRef.newInstance(
          articleUrl ?: throw Util.missingProperty("articleUrl", "articleUrl", reader),
          storagePathPrefix ?: throw Util.missingProperty("storagePathPrefix", "storagePathPrefix",
              reader),
          localFile,
          trackingData,
          mask0,
          /* DefaultConstructorMarker */ null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments?) {
    // Null is rejected; nullable output needs the nullSafe wrapper the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleUrl")
    stringAdapter.toJson(writer, value_.articleUrl)
    writer.name("storagePathPrefix")
    stringAdapter.toJson(writer, value_.storagePathPrefix)
    writer.name("localFile")
    nullableStringAdapter.toJson(writer, value_.localFile)
    writer.name("trackingData")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.trackingData)
    writer.endObject()
  }
}
