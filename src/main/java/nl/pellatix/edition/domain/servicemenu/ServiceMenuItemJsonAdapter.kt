/*
 * Reads and writes ServiceMenuItem as a JSON object, handing each field to a sub-adapter fetched
 * once from Moshi. fromJson accepts fields in any order and skips unknown names. It then builds
 * the item with the plain constructor, or with a default-argument constructor found by reflection
 * and driven by a bit mask when extra or submenu was absent. toJson writes all six fields in a
 * fixed order.
 */
package nl.pellatix.edition.domain.servicemenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ServiceMenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceMenuItem>() {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so this
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "type", "url",
      "extra", "submenu")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val serviceMenuItemTypeAdapter: JsonAdapter<ServiceMenuItemType> =
      moshi.adapter(ServiceMenuItemType::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableServiceMenuAdapter: JsonAdapter<ServiceMenu?> =
      moshi.adapter(ServiceMenu::class.java, emptySet(), "submenu")

  /**
   * Holds the default-argument constructor, looked up on first need in fromJson and reused
   * afterwards; Volatile lets other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceMenuItem>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServiceMenuItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ServiceMenuItem {
    var title: String? = null
    var subtitle: String? = null
    var type: ServiceMenuItemType? = null
    var url: String? = null
    var extra: String? = null
    var submenu: ServiceMenu? = null
    // Every bit starts set, and a bit is cleared when its defaulted parameter appears in the JSON;
    // 0x10 is extra and 0x20 is submenu, parameters 4 and 5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here, while a field that is absent
          // fails later with missingProperty.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
              "subtitle", reader)
        }
        2 -> {
          type = serviceMenuItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        3 -> {
          // url has no default value, so it takes no mask bit; if it is absent it stays null and
          // is passed as null.
          url = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          extra = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          submenu = nullableServiceMenuAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // This matches only when 0x10 and 0x20 were both cleared, so no default is needed; for
    // example, with only extra present the mask is 0xFFFFFFEF and the else branch runs.
    if (mask0 == 0xFFFFFFCF.toInt()) {
      return ServiceMenuItem(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          url = url,
          extra = extra,
          submenu = submenu
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ServiceMenuItem::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          ServiceMenuItemType::class.java,
          String::class.java,
          String::class.java,
          ServiceMenu::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Each bit still set in the trailing mask makes the constructor use that parameter's
      // default; the final null fills the marker parameter.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          url,
          extra,
          submenu,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceMenuItem?) {
    // This adapter accepts only non-null values, so callers writing a nullable item must wrap it
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("type")
    serviceMenuItemTypeAdapter.toJson(writer, value_.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("extra")
    nullableStringAdapter.toJson(writer, value_.extra)
    writer.name("submenu")
    nullableServiceMenuAdapter.toJson(writer, value_.submenu)
    writer.endObject()
  }
}
