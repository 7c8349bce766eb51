/*
 * Converts ServiceMenuItem to and from JSON with Moshi. fromJson reads fields in any order into
 * locals and skips unknown names. It then builds the item with the plain constructor, or with
 * Kotlin's defaults constructor when extra or submenu was absent; that constructor is found by
 * reflection and cached in constructorRef. A submenu is handed to a ServiceMenu adapter, whose
 * sections hold further items, so parsing recurses down the tree.
 */
package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceMenuItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceMenuItem>() {
    /**
     * The position of each name is the index selectName returns in fromJson (title 0 through
     * submenu 5), so reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "type",
            "url", "extra", "submenu")

    /**
     * Shared by title and subtitle; the last argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val serviceMenuItemTypeAdapter: JsonAdapter<ServiceMenuItemType> =
            moshi.adapter(ServiceMenuItemType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val nullableServiceMenuAdapter: JsonAdapter<ServiceMenu?> =
            moshi.adapter(ServiceMenu::class.java, emptySet(), "submenu")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ServiceMenuItem {
        var localTitle: String? = null
        var localSubtitle: String? = null
        var localType: ServiceMenuItemType? = null
        var localUrl: String? = null
        var localExtra: String? = null
        var localSubmenu: ServiceMenu? = null
        // Marks the constructor parameters that still need their defaults. Every bit starts set;
        // reading extra clears bit 4 and reading submenu clears bit 5, matching their parameter
        // positions.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values, so extra JSON
            // fields are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    val localLocalTitle = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, while an absent
                    // field fails only after the whole object is read.
                    localLocalTitle ?: throw Util.unexpectedNull("title", "title", reader)
                    localTitle = localLocalTitle
                }
                1 -> {
                    val localLocalSubtitle = stringAdapter.fromJson(reader)
                    localLocalSubtitle ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    localSubtitle = localLocalSubtitle
                }
                2 -> {
                    val localLocalType = serviceMenuItemTypeAdapter.fromJson(reader)
                    localLocalType ?: throw Util.unexpectedNull("type", "type", reader)
                    localType = localLocalType
                }
                // url has no default, so an absent url simply stays null and needs no mask bit.
                3 -> localUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    localExtra = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    localSubmenu = nullableServiceMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when both extra and submenu were present (all bits set except bits 4 and 5),
        // so the plain constructor receives every argument.
        return if (mask0 == 0xffffffcf.toInt()) {
            ServiceMenuItem(localTitle ?: throw Util.missingProperty("title", "title", reader),
                    localSubtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                    localType ?: throw Util.missingProperty("type", "type", reader),
                    localUrl, localExtra, localSubmenu)
        } else {
            // Example: extra present and submenu absent leaves 0xffffffef, so this path runs and
            // submenu gets its declared default of null.
            val localConstructor: Constructor<ServiceMenuItem> = this.constructorRef ?:
                ServiceMenuItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, ServiceMenuItemType::class.java,
                String::class.java, String::class.java, ServiceMenu::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace, and the trailing
            // null fills its marker parameter.
            localConstructor.newInstance(
                    localTitle ?: throw Util.missingProperty("title", "title", reader),
                    localSubtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                    localType ?: throw Util.missingProperty("type", "type", reader),
                    localUrl,
                    localExtra,
                    localSubmenu,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ServiceMenuItem?) {
        // A null item is rejected rather than written, so callers must wrap the adapter with
        // nullSafe to emit null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("type")
        serviceMenuItemTypeAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value.extra)
        writer.name("submenu")
        nullableServiceMenuAdapter.toJson(writer, value.submenu)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads using the same
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceMenuItem>? = null

    /**
     * The capacity of 37 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ServiceMenuItem").append(')')
    }
}
