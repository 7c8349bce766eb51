/*
 * Reads and writes SlimArticleRef as JSON with Moshi. url is required and must not be null, while
 * storagePath is optional and nullable. fromJson collects both keys into locals and skips unknown
 * ones. It then builds the ref from url alone and copies in storagePath only when its key
 * appeared.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlimArticleRefJsonAdapter(moshi: Moshi) :
  JsonAdapter<SlimArticleRef>() {

  /**
   * This order fixes the indices 0 and 1 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url",
      "storagePath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val storagePathAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "storagePath")

  override fun fromJson(reader: JsonReader): SlimArticleRef {
    var url: String? = null
    var storagePath: String? = null
    // The flag is set even when the value is null; because the constructor default is also null, a
    // present null and an absent key give the same result.
    var storagePath_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A later duplicate url overwrites an earlier one, and a null url fails immediately.
        0 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'url' was null at ${reader.path}")
        1 -> {
          storagePath = storagePathAdapter.fromJson(reader)
          storagePath_set = true
        }
      }
    }
    reader.endObject()
    // A missing url fails here, only after the whole object has been consumed.
    val result = SlimArticleRef(
        url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
    )
    return result.copy(storagePath = if (storagePath_set) storagePath else result.storagePath)
  }

  override fun toJson(writer: JsonWriter, value: SlimArticleRef?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written on every call, in options order.
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("storagePath")
    storagePathAdapter.toJson(writer, value.storagePath)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlimArticleRef").append(')') }
}
