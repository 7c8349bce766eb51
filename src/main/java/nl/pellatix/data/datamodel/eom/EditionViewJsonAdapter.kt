/*
 * Reads and writes EditionView objects as JSON through Moshi, handing each property to a delegate
 * adapter fetched once from the Moshi instance when the adapter is built. fromJson walks the
 * object's names and records in a bit mask which of the six defaulted properties were present.
 * When all six were present it calls the primary constructor; otherwise it calls a reflected
 * constructor that applies EditionView's declared defaults. That constructor is looked up lazily
 * and cached in a volatile field shared across calls, and toJson writes every property in one
 * fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditionViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditionView>() {
  /**
   * The order of these names fixes the index that selectName returns, so the branches in fromJson
   * must use the same numbering; for example "constraints" is index 9 and "src" is index 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text",
      "paddingLeft", "paddingRight", "paddingTop", "paddingBottom", "textStyle", "imageStyle",
      "spacerStyle", "constraints", "boxStyle", "src")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "paddingLeft")

  private val nullableEditionTextStyleAdapter: JsonAdapter<EditionTextStyle?> =
      moshi.adapter<EditionTextStyle?>(EditionTextStyle::class.java, emptySet(), "textStyle")

  private val nullableEditionImageStyleAdapter: JsonAdapter<EditionImageStyle?> =
      moshi.adapter<EditionImageStyle?>(EditionImageStyle::class.java, emptySet(), "imageStyle")

  private val nullableEditionSpacerStyleAdapter: JsonAdapter<EditionSpacerStyle?> =
      moshi.adapter<EditionSpacerStyle?>(EditionSpacerStyle::class.java, emptySet(), "spacerStyle")

  private val editionViewConstraintsAdapter: JsonAdapter<EditionViewConstraints> =
      moshi.adapter<EditionViewConstraints>(EditionViewConstraints::class.java, emptySet(),
      "constraints")

  private val nullableEditionTeaserAdapter: JsonAdapter<EditionTeaser?> =
      moshi.adapter<EditionTeaser?>(EditionTeaser::class.java, emptySet(), "boxStyle")

  private val nullableEditionSourceAdapter: JsonAdapter<EditionSource?> =
      moshi.adapter<EditionSource?>(EditionSource::class.java, emptySet(), "src")

  /**
   * Holds the constructor that takes a trailing int mask and marker, found on the first read that
   * lacks a defaulted property; two threads reading at once may each look it up and store an
   * equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<EditionView>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EditionView)"

  override fun fromJson(reader: JsonReader): EditionView {
    var type: String? = null
    var text: String? = null
    var paddingLeft: Int? = 0
    var paddingRight: Int? = 0
    var paddingTop: Int? = 0
    var paddingBottom: Int? = 0
    var textStyle: EditionTextStyle? = null
    var imageStyle: EditionImageStyle? = null
    var spacerStyle: EditionSpacerStyle? = null
    var constraints: EditionViewConstraints? = null
    var boxStyle: EditionTeaser? = null
    var src: EditionSource? = null
    // Each set bit marks a constructor parameter that should take its default, and reading a
    // defaulted property clears the bit at that parameter's position; paddingLeft is parameter 2,
    // so 0xfffffffb clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type throws JsonDataException here, while a type that is missing
        // altogether is caught only after the loop.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Text, the three style properties and constraints clear no mask bit, so an absent text or
        // style stays null.
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> {
          paddingLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingLeft",
              "paddingLeft", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          paddingRight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingRight",
              "paddingRight", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paddingTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingTop",
              "paddingTop", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          paddingBottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingBottom",
              "paddingBottom", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> textStyle = nullableEditionTextStyleAdapter.fromJson(reader)
        7 -> imageStyle = nullableEditionImageStyleAdapter.fromJson(reader)
        8 -> spacerStyle = nullableEditionSpacerStyleAdapter.fromJson(reader)
        // Constraints has no default, so it is required: null fails here and absence fails when
        // the object is built.
        9 -> constraints = editionViewConstraintsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("constraints", "constraints", reader)
        10 -> {
          boxStyle = nullableEditionTeaserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          src = nullableEditionSourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with bits 2 to 5, 10 and 11 cleared, so the branch runs only when all four
    // paddings, boxStyle and src were read; input holding just type and constraints leaves mask0
    // at -1 and goes to the else branch.
    if (mask0 == 0xfffff3c3.toInt()) {
      return EditionView(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          text = text,
          paddingLeft = paddingLeft!!,
          paddingRight = paddingRight!!,
          paddingTop = paddingTop!!,
          paddingBottom = paddingBottom!!,
          textStyle = textStyle,
          imageStyle = imageStyle,
          spacerStyle = spacerStyle,
          constraints = constraints ?: throw Util.missingProperty("constraints", "constraints",
              reader),
          boxStyle = boxStyle,
          src = src
      )
    } else {
      val localConstructor: Constructor<EditionView> = this.constructorRef ?:
          EditionView::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, EditionTextStyle::class.java, EditionImageStyle::class.java,
          EditionSpacerStyle::class.java, EditionViewConstraints::class.java, EditionTeaser::class.java,
          EditionSource::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passing mask0 makes the constructor use EditionView's declared defaults for every
      // parameter whose bit is still set, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          text,
          paddingLeft,
          paddingRight,
          paddingTop,
          paddingBottom,
          textStyle,
          imageStyle,
          spacerStyle,
          constraints ?: throw Util.missingProperty("constraints", "constraints", reader),
          boxStyle,
          src,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all twelve names even when a value is null; whether null entries appear in the output
   * follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: EditionView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("paddingLeft")
    intAdapter.toJson(writer, value_.paddingLeft)
    writer.name("paddingRight")
    intAdapter.toJson(writer, value_.paddingRight)
    writer.name("paddingTop")
    intAdapter.toJson(writer, value_.paddingTop)
    writer.name("paddingBottom")
    intAdapter.toJson(writer, value_.paddingBottom)
    writer.name("textStyle")
    nullableEditionTextStyleAdapter.toJson(writer, value_.textStyle)
    writer.name("imageStyle")
    nullableEditionImageStyleAdapter.toJson(writer, value_.imageStyle)
    writer.name("spacerStyle")
    nullableEditionSpacerStyleAdapter.toJson(writer, value_.spacerStyle)
    writer.name("constraints")
    editionViewConstraintsAdapter.toJson(writer, value_.constraints)
    writer.name("boxStyle")
    nullableEditionTeaserAdapter.toJson(writer, value_.boxStyle)
    writer.name("src")
    nullableEditionSourceAdapter.toJson(writer, value_.src)
    writer.endObject()
  }
}
