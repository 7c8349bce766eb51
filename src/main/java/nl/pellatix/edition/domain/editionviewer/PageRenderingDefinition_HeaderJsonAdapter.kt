/*
 * Converts the page Header to and from a JSON object with eight keys. Each value goes to an
 * adapter that Moshi supplies for its type, including the nested Menu, Title, Divider and
 * EditionDate objects and a list of HeaderDecoration entries. fromJson requires seven keys and
 * treats backgroundColor as optional: it builds the Header without it, then copies in the color
 * only if one was read. toJson writes all eight keys, so the output always includes
 * backgroundColor.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.pellatix.edition.domain.ArgbColor

internal class PageRenderingDefinition_HeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.Header>() {
  /**
   * The position of each name is the index that the when branches in fromJson switch on, from
   * showLogo at 0 to editionDate at 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showLogo", "height",
      "decorations", "backgroundColor", "menu", "title", "divider", "editionDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showLogo")

  private val topBarHeightAdapter: JsonAdapter<TopBarHeight> = moshi.adapter(TopBarHeight::class.java,
      emptySet(), "height")

  /**
   * Moshi resolves the element adapter for HeaderDecoration from this parameterized List type, and
   * that adapter decides how each entry is read.
   */
  private val listOfHeaderDecorationAdapter: JsonAdapter<List<PageRenderingDefinition.HeaderDecoration>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PageRenderingDefinition.HeaderDecoration::class.java), emptySet(), "decorations")

  /**
   * Looked up by field name through reflection, like the other ArgbColor fields, so this field and
   * the string must match.
   */
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_HeaderJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "backgroundColor")

  private val menuAdapter: JsonAdapter<PageRenderingDefinition.Menu> = moshi.adapter(PageRenderingDefinition.Menu::class.java,
      emptySet(), "menu")

  private val titleAdapter: JsonAdapter<PageRenderingDefinition.Title> = moshi.adapter(PageRenderingDefinition.Title::class.java,
      emptySet(), "title")

  private val dividerAdapter: JsonAdapter<PageRenderingDefinition.Divider> = moshi.adapter(PageRenderingDefinition.Divider::class.java,
      emptySet(), "divider")

  private val editionDateAdapter: JsonAdapter<PageRenderingDefinition.EditionDate> =
      moshi.adapter(PageRenderingDefinition.EditionDate::class.java, emptySet(), "editionDate")

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.Header {
    var showLogo: Boolean? = null
    var height: TopBarHeight? = null
    var decorations: List<PageRenderingDefinition.HeaderDecoration>? = null
    var backgroundColor: Int? = null
    var menu: PageRenderingDefinition.Menu? = null
    var title: PageRenderingDefinition.Title? = null
    var divider: PageRenderingDefinition.Divider? = null
    var editionDate: PageRenderingDefinition.EditionDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each key rejects an explicit JSON null, backgroundColor included, so {"backgroundColor":
        // null} throws instead of falling back to the default.
        0 -> showLogo = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'showLogo' was null at ${reader.path}")
        1 -> height = topBarHeightAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'height' was null at ${reader.path}")
        2 -> decorations = listOfHeaderDecorationAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'decorations' was null at ${reader.path}")
        3 -> backgroundColor = intAtArgbColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'backgroundColor' was null at ${reader.path}")
        4 -> menu = menuAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'menu' was null at ${reader.path}")
        5 -> title = titleAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'title' was null at ${reader.path}")
        6 -> divider = dividerAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'divider' was null at ${reader.path}")
        7 -> editionDate = editionDateAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'editionDate' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their nested content, so new server fields do
          // not break reading.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // backgroundColor is left out of the constructor call, so the Header keeps its declared
    // default when the key is absent.
    val result = PageRenderingDefinition.Header(
        showLogo = showLogo ?: throw
            JsonDataException("Required property 'showLogo' missing at ${reader.path}"),
        height = height ?: throw
            JsonDataException("Required property 'height' missing at ${reader.path}"),
        decorations = decorations ?: throw
            JsonDataException("Required property 'decorations' missing at ${reader.path}"),
        menu = menu ?: throw
            JsonDataException("Required property 'menu' missing at ${reader.path}"),
        title = title ?: throw
            JsonDataException("Required property 'title' missing at ${reader.path}"),
        divider = divider ?: throw
            JsonDataException("Required property 'divider' missing at ${reader.path}"),
        editionDate = editionDate ?: throw
            JsonDataException("Required property 'editionDate' missing at ${reader.path}")
    )
    // For example, when no backgroundColor was read, copy returns a Header equal to result; when a
    // color c was read, only backgroundColor changes to c.
    return result.copy(backgroundColor = backgroundColor ?: result.backgroundColor)
  }

  /**
   * backgroundColor is always written, so a Header read without that key is written back with its
   * default color filled in.
   */
  override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.Header?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showLogo")
    booleanAdapter.toJson(writer, value.showLogo)
    writer.name("height")
    topBarHeightAdapter.toJson(writer, value.height)
    writer.name("decorations")
    listOfHeaderDecorationAdapter.toJson(writer, value.decorations)
    writer.name("backgroundColor")
    intAtArgbColorAdapter.toJson(writer, value.backgroundColor)
    writer.name("menu")
    menuAdapter.toJson(writer, value.menu)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("divider")
    dividerAdapter.toJson(writer, value.divider)
    writer.name("editionDate")
    editionDateAdapter.toJson(writer, value.editionDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PageRenderingDefinition.Header)"
}
