/*
 * Reads and writes MobileEditionSection objects as JSON with Moshi. Each field goes through a
 * child adapter that is built once from the Moshi instance when the adapter is constructed.
 * fromJson walks the object's names, matches each one against the options table and keeps the
 * values in local variables. After the object ends, it builds the section and applies
 * titleTextStyle only if that key appeared. The three color fields share one Int adapter carrying
 * the JsonRgbaColor qualifier, and toJson writes all six keys in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileEditionSectionJsonAdapter(moshi: Moshi) :
  JsonAdapter<MobileEditionSection>() {

  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; for example, a "teasers" key selects 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "titleColor", "titleTextStyle", "indicatorColor", "indicatorActiveColor", "teasers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  // Qualifier annotations are read from this field by name.
  @field:JsonRgbaColor
  private val intAtJsonRgbaColorAdapter: JsonAdapter<@JvmSuppressWildcards Int> =
      moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(
      MobileEditionSectionJsonAdapter::class.java, "intAtJsonRgbaColorAdapter"), "titleColor")

  private val slimTextStyleAdapter: JsonAdapter<SlimTextStyle?> =
      moshi.adapter(SlimTextStyle::class.java, emptySet(), "titleTextStyle")

  private val slimTeasersAdapter: JsonAdapter<List<SlimTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlimTeaser::class.java), emptySet(),
      "teasers")

  override fun fromJson(reader: JsonReader): MobileEditionSection {
    var title: String? = null
    var titleColor: Int? = null
    var titleTextStyle: SlimTextStyle? = null
    // Records whether the key was present at all, so an explicit JSON null can be told apart from
    // an absent key, and the constructor default is kept only when the key was absent.
    var titleTextStyle_set = false
    var indicatorColor: Int? = null
    var indicatorActiveColor: Int? = null
    var teasers: List<SlimTeaser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name repeats in the object, it is read again and the later value replaces the earlier
      // one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and its value leaves the reader on the next name, so unknown
          // keys are ignored rather than rejected.
          reader.skipValue()
        }
        // A present-but-null value fails here for every field except titleTextStyle; a required
        // field that is absent fails later, when the section is built.
        0 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'title' was null at ${reader.path}")
        1 -> titleColor = intAtJsonRgbaColorAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'titleColor' was null at ${reader.path}")
        2 -> {
          // The adapter's nullable type lets a JSON null through, unlike the other five fields.
          titleTextStyle = slimTextStyleAdapter.fromJson(reader)
          titleTextStyle_set = true
        }
        3 -> indicatorColor = intAtJsonRgbaColorAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'indicatorColor' was null at ${reader.path}")
        4 -> indicatorActiveColor = intAtJsonRgbaColorAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'indicatorActiveColor' was null at ${reader.path}")
        5 -> teasers = slimTeasersAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'teasers' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // titleTextStyle is not passed, so the constructor's default is used first and replaced only
    // in the copy below.
    val result = MobileEditionSection(
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        titleColor = titleColor ?: throw JsonDataException(
            "Required property 'titleColor' missing at ${reader.path}"),
        indicatorColor = indicatorColor ?: throw JsonDataException(
            "Required property 'indicatorColor' missing at ${reader.path}"),
        indicatorActiveColor = indicatorActiveColor ?:
            throw JsonDataException("Required property 'indicatorActiveColor' missing at ${reader.path}"),
        teasers = teasers ?: throw JsonDataException("Required property 'teasers' missing at ${reader.path}")
    )
    // Example: {"titleTextStyle": null} gives a section with a null style, while leaving out the
    // key keeps whatever default the constructor supplied.
    return result.copy(titleTextStyle = if (titleTextStyle_set) titleTextStyle else
        result.titleTextStyle)
  }

  override fun toJson(writer: JsonWriter, value: MobileEditionSection?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, titleTextStyle included, in the same order as the options table.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("titleColor")
    intAtJsonRgbaColorAdapter.toJson(writer, value.titleColor)
    writer.name("titleTextStyle")
    slimTextStyleAdapter.toJson(writer, value.titleTextStyle)
    writer.name("indicatorColor")
    intAtJsonRgbaColorAdapter.toJson(writer, value.indicatorColor)
    writer.name("indicatorActiveColor")
    intAtJsonRgbaColorAdapter.toJson(writer, value.indicatorActiveColor)
    writer.name("teasers")
    slimTeasersAdapter.toJson(writer, value.teasers)
    writer.endObject()
  }

  /**
   * The capacity of 44 only presizes the builder for this short label.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MobileEditionSection").append(')') }
}
