/*
 * Converts a `BroadcastsResponse.Channel` to and from a JSON object with seven keys, using one
 * Moshi adapter for each field type. `fromJson` reads keys in any order into local variables,
 * skips unknown keys and then builds the channel through a constructor found by reflection. A bit
 * mask tells that constructor whether "order" was read or should take its default. `toJson` writes
 * all seven keys back in a fixed order.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BroadcastsResponse_ChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcastsResponse.Channel>() {
  /**
   * The positions in this list are the indices that `selectName` returns, so the branches in
   * `fromJson` depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "seoKey",
      "uuid", "channelLogoUrl", "order", "liveStreamLinks", "broadcasts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelLogoUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val listOfLinkAdapter: JsonAdapter<List<Link>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(),
      "liveStreamLinks")

  private val listOfBroadcastAdapter: JsonAdapter<List<BroadcastsResponse.Broadcast>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BroadcastsResponse.Broadcast::class.java), emptySet(), "broadcasts")

  /**
   * The constructor is looked up on first use and then reused. If two threads race, each performs
   * the same lookup and stores an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<BroadcastsResponse.Channel>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BroadcastsResponse.Channel").append(')') }

  override fun fromJson(reader: JsonReader): BroadcastsResponse.Channel {
    // "order" has a default value of 0 when absent
    var value4: Int = 0
    reader.beginObject()
    // Bit cleared for each defaulted parameter that was read from JSON
    var constructorMask = -1
    var value0: String? = null
    var value1: String? = null
    var value2: String? = null
    var value3: String? = null
    var value5: List<Link>? = null
    var value6: List<BroadcastsResponse.Broadcast>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // name
            value0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        1 -> {
            // seoKey
            value1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoKey", "seoKey",
                reader)
        }
        2 -> {
            // uuid
            value2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                reader)
        }
        3 -> {
            // channelLogoUrl
            value3 = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
            // order
            value4 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                reader)
            // Clears bit 4, the position of "order" among the constructor parameters: -1 and
            // 0xffffffef gives -17. The constructor then uses the value read. If "order" is
            // absent, the bit stays set and the constructor applies its default.
            constructorMask = constructorMask and 0xffffffef.toInt()
        }
        5 -> {
            // liveStreamLinks
            value5 = listOfLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveStreamLinks",
                "liveStreamLinks", reader)
        }
        6 -> {
            // broadcasts
            value6 = listOfBroadcastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasts",
                "broadcasts", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both calls are needed to consume the unmatched key and its whole value, so the
            // reader stays positioned on the next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The seven field types plus a trailing Int and marker select the Kotlin constructor that
    // fills in defaulted parameters from a mask.
    val constructor = constructorRef ?:
        BroadcastsResponse.Channel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
                it }
    // Required keys that never appeared fail here with `missingProperty`, while explicit nulls for
    // them already failed inside the loop with `unexpectedNull`. The trailing null fills the
    // marker parameter.
    return constructor.newInstance(
        value0 ?: throw Util.missingProperty("name", "name", reader),
        value1 ?: throw Util.missingProperty("seoKey", "seoKey", reader),
        value2 ?: throw Util.missingProperty("uuid", "uuid", reader),
        value3,
        value4,
        value5 ?: throw Util.missingProperty("liveStreamLinks", "liveStreamLinks", reader),
        value6 ?: throw Util.missingProperty("broadcasts", "broadcasts", reader),
        constructorMask,
        null
    )
  }

  /**
   * Every key, including "channelLogoUrl" when it is null, is passed to the writer in the same
   * order that `options` lists them.
   */
  override fun toJson(writer: JsonWriter, value: BroadcastsResponse.Channel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("seoKey")
    stringAdapter.toJson(writer, value.seoKey)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("channelLogoUrl")
    nullableStringAdapter.toJson(writer, value.channelLogoUrl)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("liveStreamLinks")
    listOfLinkAdapter.toJson(writer, value.liveStreamLinks)
    writer.name("broadcasts")
    listOfBroadcastAdapter.toJson(writer, value.broadcasts)
    writer.endObject()
  }
}
