/*
 * Converts UpdateTokenRequestBody to and from a JSON object with four string fields, using one
 * shared String adapter for every field. fromJson accepts the fields in any order and records in a
 * bit mask which of the two defaulted fields, applicationMode and platformIdentifier, were
 * present. It then calls either the primary constructor or a reflective constructor that receives
 * the mask. toJson always writes all four fields in a fixed order. The reflective constructor is
 * looked up the first time it is needed and cached in a volatile field for later calls.
 */
package nl.pellatix.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateTokenRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTokenRequestBody>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("newDeviceToken", 
      "oldDeviceToken", "applicationMode", "platformIdentifier")

  /**
   * A single String adapter is shared by all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "newDeviceToken")

  /**
   * Caches the reflective constructor after the first lookup; if two threads race, each may look
   * it up once.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateTokenRequestBody>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateTokenRequestBody").append(')') }

  /**
   * A JSON null for any field throws unexpectedNull, while a missing newDeviceToken or
   * oldDeviceToken throws missingProperty after the object is read.
   */
  override fun fromJson(reader: JsonReader): UpdateTokenRequestBody {
    reader.beginObject()
    // A cleared bit marks a parameter with a default value that was present in the JSON
    var mask0 = -1
    var newDeviceToken: String? = null
    var oldDeviceToken: String? = null
    var applicationMode: String? = null
    var platformIdentifier: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> newDeviceToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newDeviceToken", "newDeviceToken", reader)
        1 -> oldDeviceToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("oldDeviceToken", "oldDeviceToken", reader)
        2 -> {
          applicationMode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("applicationMode", "applicationMode", reader)
          // Bit value 4 stands for applicationMode, the parameter at position 2;
          // platformIdentifier below clears 8 for position 3.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          platformIdentifier = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("platformIdentifier", "platformIdentifier", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown names are skipped along with their values, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1 with all bits set, and -1 and ~4 and ~8 gives -13, so this is true
    // only when both defaulted fields were read.
    if (mask0 == -13) {
      // Every defaulted parameter was read, so the primary constructor can be used
      return UpdateTokenRequestBody(
          newDeviceToken = newDeviceToken ?: throw Util.missingProperty("newDeviceToken",
              "newDeviceToken", reader),
          oldDeviceToken = oldDeviceToken ?: throw Util.missingProperty("oldDeviceToken",
              "oldDeviceToken", reader),
          applicationMode = applicationMode as String,
          platformIdentifier = platformIdentifier as String
      )
    }
    // Otherwise go through the synthetic constructor that fills in the defaults
    val localConstructor: Constructor<UpdateTokenRequestBody> = this.constructorRef
        ?: UpdateTokenRequestBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits in mask0 tell this constructor which of the last two parameters to fill from their
    // defaults, so a null passed for a missing field is replaced; the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
        newDeviceToken ?: throw Util.missingProperty("newDeviceToken",
            "newDeviceToken", reader),
        oldDeviceToken ?: throw Util.missingProperty("oldDeviceToken",
            "oldDeviceToken", reader),
        applicationMode,
        platformIdentifier,
        mask0,
        null
    )
  }

  /**
   * Fields with defaults are written too, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateTokenRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newDeviceToken")
    stringAdapter.toJson(writer, value_.newDeviceToken)
    writer.name("oldDeviceToken")
    stringAdapter.toJson(writer, value_.oldDeviceToken)
    writer.name("applicationMode")
    stringAdapter.toJson(writer, value_.applicationMode)
    writer.name("platformIdentifier")
    stringAdapter.toJson(writer, value_.platformIdentifier)
    writer.endObject()
  }
}
