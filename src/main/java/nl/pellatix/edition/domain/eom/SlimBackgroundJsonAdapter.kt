/*
 * Reads and writes SlimBackground as JSON with Moshi. source is required, storagePath is optional
 * and nullable, and scaleType is optional but must not be null. scaleType goes through an adapter
 * looked up with the JsonScaleType qualifier, so its string form comes from whatever adapter Moshi
 * has registered for that qualifier. fromJson builds the background from source alone and then
 * copies in the other two fields, each with its own rule for an absent key.
 */
package nl.pellatix.edition.domain.eom

import android.widget.ImageView

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SlimBackgroundJsonAdapter(moshi: Moshi) :
  JsonAdapter<SlimBackground>() {

  /**
   * The indices 0 to 2 matched in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source",
      "storagePath", "scaleType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val storagePathAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "storagePath")

  // Qualifier annotations are read from this field by name.
  @field:JsonScaleType
  private val scaleTypeAtJsonScaleTypeAdapter: JsonAdapter<ImageView.ScaleType> =
      moshi.adapter(ImageView.ScaleType::class.java,
      Types.getFieldJsonQualifierAnnotations(SlimBackgroundJsonAdapter::class.java,
      "scaleTypeAtJsonScaleTypeAdapter"), "scaleType")

  override fun fromJson(reader: JsonReader): SlimBackground {
    var source: String? = null
    var storagePath: String? = null
    // Lets an explicit null storagePath be applied in the copy; because the constructor default is
    // also null, the two cases end the same.
    var storagePath_set = false
    var scaleType: ImageView.ScaleType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> source = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'source' was null at ${reader.path}")
        1 -> {
          storagePath = storagePathAdapter.fromJson(reader)
          storagePath_set = true
        }
        // A JSON null here throws, so unlike storagePath, scaleType cannot be cleared.
        2 -> scaleType =
            scaleTypeAtJsonScaleTypeAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'scaleType' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // A missing source fails here, after the whole object has been read.
    val result = SlimBackground(
        source = source ?: throw JsonDataException("Required property 'source' missing at ${reader.path}")
    )
    // scaleType needs no flag: a local that is still null can only mean the key was absent, so the
    // constructor default is kept. Example: {"source":"a"} yields CENTER_CROP with a null
    // storagePath.
    return result.copy(storagePath = if (storagePath_set) storagePath else result.storagePath,
        scaleType = scaleType ?: result.scaleType)
  }

  override fun toJson(writer: JsonWriter, value: SlimBackground?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("storagePath")
    storagePathAdapter.toJson(writer, value.storagePath)
    writer.name("scaleType")
    // All three keys are written on every call, including a scale type that was never in the
    // input.
    scaleTypeAtJsonScaleTypeAdapter.toJson(writer, value.scaleType)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlimBackground").append(')') }
}
