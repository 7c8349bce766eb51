/*
 * Converts a MobileEditionArchive to and from a JSON object with the keys "root" and "editions".
 * Each value is handled by an adapter obtained from the supplied Moshi instance. fromJson accepts
 * the keys in any order and skips unknown ones. It rejects a JSON null or an absent key for either
 * property. toJson always writes both keys in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MobileEditionArchiveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileEditionArchive>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is root and 1 is editions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("root", "editions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "root")

  /**
   * Each list element is parsed by the adapter Moshi resolves for MobileEditionInfo.
   */
  private val listOfMobileEditionInfoAdapter: JsonAdapter<List<MobileEditionInfo>> =
      moshi.adapter<List<MobileEditionInfo>>(Types.newParameterizedType(List::class.java,
      MobileEditionInfo::class.java), emptySet(), "editions")

  public override fun fromJson(reader: JsonReader): MobileEditionArchive {
    var root: String? = null
    var editions: List<MobileEditionInfo>? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> root = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'root' was null at ${reader.path}")
        1 -> editions = listOfMobileEditionInfoAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'editions' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only checked after the whole object has been consumed, so {"root":"x"} fails here
    // with the error naming 'editions'.
    return MobileEditionArchive(
        root = root ?: throw JsonDataException("Required property 'root' missing at ${reader.path}"),
        editions = editions ?: throw JsonDataException(
            "Required property 'editions' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: MobileEditionArchive?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("root")
    stringAdapter.toJson(writer, value.root)
    writer.name("editions")
    listOfMobileEditionInfoAdapter.toJson(writer, value.editions)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(MobileEditionArchive)"
}
