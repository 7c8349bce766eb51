/*
 * Converts a SlimBackground to and from a JSON object with the keys source, storagePath and
 * scaleType, passing each value to an adapter taken from the given Moshi instance. While reading,
 * a bitmask records which of the two defaulted properties appeared. If both did, the plain
 * constructor is called. Otherwise the defaults constructor is found by reflection, cached, and
 * given the mask so that absent properties take their declared defaults.
 */
package nl.pellatix.data.datamodel.eom

import android.widget.ImageView

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class SlimBackgroundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlimBackground>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "storagePath",
      "scaleType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "storagePath")

  private val scaleTypeAtJsonScaleTypeAdapter: JsonAdapter<ImageView.ScaleType> =
      moshi.adapter(ImageView.ScaleType::class.java, setOf(JsonScaleType()), "scaleType")

  /**
   * Looked up once and shared across threads; if two threads race, the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<SlimBackground>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SlimBackground").append(')') }

  override fun fromJson(reader: JsonReader): SlimBackground {
    reader.beginObject()
    var source: String? = null
    var storagePath: String? = null
    var scaleType: ImageView.ScaleType? = null
    // Every bit starts set; reading storagePath clears bit 1 and reading scaleType clears bit 2,
    // while bit 0 for source is never cleared since source has no default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null source fails here, while an absent source only fails after the object
        // ends.
        0 -> 	source = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("source", "source", reader)
        1 -> {
          storagePath = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask = mask and 0b10.inv()
        }
        2 -> {
          scaleType = scaleTypeAtJsonScaleTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scaleType", "scaleType", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask = mask and 0b100.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties present: no defaults needed
    if (mask == 4294967289.toInt()) {
      return SlimBackground(source ?: throw
          Util.missingProperty("source", "source", reader), storagePath, scaleType!!)
    }
    // Example: with only source and scaleType present, clearing bit 2 of -1 gives -5 rather than
    // -7, so this constructor runs and storagePath falls back to null.
    val localConstructor = constructorRef ?: SlimBackground::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, ImageView.ScaleType::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        source ?: throw Util.missingProperty("source", "source", reader),
        storagePath,
        scaleType,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlimBackground?): Unit {
    // Null values are rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("storagePath")
    nullableStringAdapter.toJson(writer, value_.storagePath)
    writer.name("scaleType")
    scaleTypeAtJsonScaleTypeAdapter.toJson(writer, value_.scaleType)
    writer.endObject()
  }
}
