/*
 * Converts OIDC token JSON to and from OidcTokenResponseImpl. fromJson matches five snake_case
 * keys via options, decodes each value with a delegate adapter and builds the object; toJson
 * writes the same keys in fixed order. Only id_token may be absent: mask0 records whether it was
 * seen, and if not, the synthetic defaults constructor, cached in constructorRef, applies the
 * declared default.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OidcTokenResponseImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OidcTokenResponseImpl>() {
  /**
   * This order fixes the indexes selectName returns, which the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "id_token", "token_type", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * Used only for id_token, so a JSON null there is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expiresIn")

  /**
   * Caches the reflective constructor lookup; Volatile publishes a stored value to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OidcTokenResponseImpl>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OidcTokenResponseImpl").append(')') }

  override fun fromJson(reader: JsonReader): OidcTokenResponseImpl {
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    var tokenType: String? = null
    var expiresIn: Int? = null
    // A set bit marks a parameter to default; only bit 2, idToken's position, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here with unexpectedNull, an absent one later
        // with missingProperty; a repeated key keeps its last value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        2 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          // Cleared even when the value is null, so an explicit null overrides the default.
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> tokenType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tokenType", "token_type", reader)
        4 -> expiresIn = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiresIn", "expires_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with only bit 2 cleared, meaning id_token appeared; a response without
    // id_token leaves mask0 at -1 and takes the else branch.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return OidcTokenResponseImpl(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        idToken = idToken,
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then initialize the instance
      // using the (named) constructor parameters:
      val localConstructor: Constructor<OidcTokenResponseImpl> =
          this.constructorRef ?:
          OidcTokenResponseImpl::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments match the synthetic constructor: the five values, mask0 telling it to default
      // idToken while bit 2 is set, and a null marker.
      return localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          idToken,
          tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
          expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OidcTokenResponseImpl?) {
    // Null is rejected; wrapping the adapter with nullSafe writes null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value.idToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }
}
