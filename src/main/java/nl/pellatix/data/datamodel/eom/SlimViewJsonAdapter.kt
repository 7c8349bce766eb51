/*
 * Converts SlimView objects to and from JSON objects with Moshi, delegating each property to an
 * adapter obtained from the given Moshi instance at construction. fromJson accepts keys in any
 * order by matching them against the options table. It rejects a null or missing type or
 * constraints, and rejects nulls for the paddings. A bit mask records which defaulted properties
 * appeared, which decides whether the primary constructor or a cached reflective defaults
 * constructor builds the result. toJson writes every property in one fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SlimViewJsonAdapter(moshi: Moshi) : JsonAdapter<SlimView>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the when
   * branches in fromJson; inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text",
      "paddingLeft", "paddingRight", "paddingTop", "paddingBottom", "textStyle", "imageStyle",
      "spacerStyle", "constraints", "boxStyle", "src")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * One primitive int adapter is shared by all four padding properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "paddingLeft")

  private val nullableSlimTextStyleAdapter: JsonAdapter<SlimTextStyle?> =
      moshi.adapter(SlimTextStyle::class.java, emptySet(), "textStyle")

  private val nullableSlimImageStyleAdapter: JsonAdapter<SlimImageStyle?> =
      moshi.adapter(SlimImageStyle::class.java, emptySet(), "imageStyle")

  private val nullableSlimSpacerStyleAdapter: JsonAdapter<SlimSpacerStyle?> =
      moshi.adapter(SlimSpacerStyle::class.java, emptySet(), "spacerStyle")

  private val slimViewConstraintsAdapter: JsonAdapter<SlimViewConstraints> =
      moshi.adapter(SlimViewConstraints::class.java, emptySet(), "constraints")

  private val nullableSlimTeaserAdapter: JsonAdapter<SlimTeaser?> =
      moshi.adapter(SlimTeaser::class.java, emptySet(), "boxStyle")

  private val nullableSlimSourceAdapter: JsonAdapter<SlimSource?> =
      moshi.adapter(SlimSource::class.java, emptySet(), "src")

  @Volatile
  private var constructorRef: Constructor<SlimView>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SlimView").append(')')
  }

  override fun fromJson(reader: JsonReader): SlimView {
    // The paddings start at 0 so a missing one still has a non-null placeholder to pass. The
    // defaults constructor ignores the placeholder while that property's mask bit stays set.
    var paddingLeft: Int? = 0
    var paddingRight: Int? = 0
    var paddingTop: Int? = 0
    var paddingBottom: Int? = 0
    reader.beginObject()
    // All bits set means no defaulted property has been seen yet; reading one clears its own bit.
    var mask = -1
    var type: String? = null
    var text: String? = null
    var textStyle: SlimTextStyle? = null
    var imageStyle: SlimImageStyle? = null
    var spacerStyle: SlimSpacerStyle? = null
    var constraints: SlimViewConstraints? = null
    var boxStyle: SlimTeaser? = null
    var src: SlimSource? = null
    while (reader.hasNext()) {
      // Unknown names come back as -1 and are skipped with their values, so extra JSON fields
      // never fail parsing.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }

        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> {
          paddingLeft = intAdapter.fromJson(reader)
          if (paddingLeft == null) {
            throw Util.unexpectedNull("paddingLeft", "paddingLeft", reader)
          }
          // Bits are cleared only for the four paddings, boxStyle and src; the other nullable
          // properties never touch the mask.
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          paddingRight = intAdapter.fromJson(reader)
          if (paddingRight == null) {
            throw Util.unexpectedNull("paddingRight", "paddingRight", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          paddingTop = intAdapter.fromJson(reader)
          if (paddingTop == null) {
            throw Util.unexpectedNull("paddingTop", "paddingTop", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          paddingBottom = intAdapter.fromJson(reader)
          if (paddingBottom == null) {
            throw Util.unexpectedNull("paddingBottom", "paddingBottom", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }

        6 -> textStyle = nullableSlimTextStyleAdapter.fromJson(reader)
        7 -> imageStyle = nullableSlimImageStyleAdapter.fromJson(reader)
        8 -> spacerStyle = nullableSlimSpacerStyleAdapter.fromJson(reader)
        9 -> {
          constraints = slimViewConstraintsAdapter.fromJson(reader)
          if (constraints == null) {
            throw Util.unexpectedNull("constraints", "constraints", reader)
          }
        }

        10 -> {
          boxStyle = nullableSlimTeaserAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit JSON null replaces
          // the default, while an absent key keeps it.
          mask = mask and 0xfffffbff.toInt()
        }

        11 -> {
          src = nullableSlimSourceAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: clearing the four padding bits of -1 gives 0xffffffc3, and clearing the
    // boxStyle and src bits then gives 0xfffff3c3. So this branch runs only when all six defaulted
    // keys were present, and no reflection is needed.
    if (mask == 0xfffff3c3.toInt()) {
      return SlimView(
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
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<SlimView>? = constructorRef
        if (localConstructor == null) {
            // The parameter list must match SlimView's declared parameters in order, followed by
            // an int for the mask and the marker type; any mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            localConstructor = SlimView::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, SlimTextStyle::class.java,
                SlimImageStyle::class.java, SlimSpacerStyle::class.java, SlimViewConstraints::class.java,
                SlimTeaser::class.java, SlimSource::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // type and constraints are still checked here because an absent key leaves them null,
        // which missingProperty reports. The mask tells the constructor which arguments to replace
        // with defaults, and the trailing null fills the marker parameter.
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
            mask,
            null
        )    }
  }

  override fun toJson(writer: JsonWriter, value_: SlimView?) {
    // A null value is refused; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order. Whether nullable values that are null appear in the
    // output depends on the writer's null handling.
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
    nullableSlimTextStyleAdapter.toJson(writer, value_.textStyle)
    writer.name("imageStyle")
    nullableSlimImageStyleAdapter.toJson(writer, value_.imageStyle)
    writer.name("spacerStyle")
    nullableSlimSpacerStyleAdapter.toJson(writer, value_.spacerStyle)
    writer.name("constraints")
    slimViewConstraintsAdapter.toJson(writer, value_.constraints)
    writer.name("boxStyle")
    nullableSlimTeaserAdapter.toJson(writer, value_.boxStyle)
    writer.name("src")
    nullableSlimSourceAdapter.toJson(writer, value_.src)
    writer.endObject()
  }
}
