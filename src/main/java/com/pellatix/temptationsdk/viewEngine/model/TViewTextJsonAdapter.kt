/*
 * Reads and writes a TViewText as a JSON object through Moshi, with one delegate adapter per field
 * type taken from the supplied Moshi instance. fromJson collects values by key and then builds the
 * view. It uses the primary constructor when focusable was present, and otherwise a cached
 * default-arguments constructor found by reflection that leaves focusable at its default. isRoot
 * and parent are set on the built instance afterwards rather than passed to a constructor. toJson
 * emits the key names fromJson reads, including "content" for textContent and "class" for
 * styleClass.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TViewTextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TViewText>() {
  /**
   * The index order here is what selectName returns, and it must line up with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views",
      "text", "checks", "content", "class", "focusable", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  /**
   * A single nullable String adapter serves text, checks and styleClass.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  /**
   * Rejects JSON null, so "isRoot": null throws instead of falling back to the instance's value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewText>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TViewText").append(')')
  }

  override fun fromJson(reader: JsonReader): TViewText {
    reader.beginObject()
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var text: String? = null
    var checks: String? = null
    var textContent: TextContent? = null
    var styleClass: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Lets an explicit "parent": null overwrite the instance's parent, while an absent key leaves
    // it as constructed.
    var parentSet = false
    // Tracks defaulted parameters by position, all bits set at first; only bit 7, for focusable,
    // is ever cleared in this adapter.
    var mask0 = -1
    while (reader.hasNext()) {
      // Later duplicates of a key overwrite earlier ones; names not in options give -1 and are
      // skipped with their values.
      when (reader.selectName(options)) {
        0 -> kind = kindAdapter.fromJson(reader) ?: throw unexpectedNull("kind", "kind", reader)
        1 -> style = nullableTStyleClassAdapter.fromJson(reader)
        2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> checks = nullableStringAdapter.fromJson(reader)
        5 -> textContent = nullableTextContentAdapter.fromJson(reader)
        6 -> styleClass = nullableStringAdapter.fromJson(reader)
        7 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> action = nullableActionAdapter.fromJson(reader)
        9 -> isRoot = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isRoot", "isRoot", reader)
        10 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff7f is -1 with bit 7 cleared, so focusable appeared in the JSON, even as null, and
    // every argument is explicit. Without the key the mask stays -1, and the reflective path lets
    // focusable take its default.
    if (mask0 == 0xffffff7f.toInt()) {
      return TViewText(
        kind = kind ?: throw missingProperty("kind", "kind", reader),
        style = style,
        views = views,
        text = text,
        checks = checks,
        textContent = textContent,
        styleClass = styleClass,
        focusable = focusable,
        action = action
      ).apply {
        // Overwrites isRoot only when the key was read, keeping the constructed value otherwise.
        this.isRoot = isRoot ?: this.isRoot
        if (parentSet) { this.parent = parent }
      }
    } else {
      // The first call looks up the constructor taking the nine field types plus the Int mask and
      // the marker type and stores it in constructorRef, so later calls skip the reflective
      // lookup.
      val localConstructor = this.constructorRef ?: Util.DEFAULT_CONSTRUCTOR_MARKER.let {
        val localConstructor =
            TViewText::class.java.getDeclaredConstructor(Kind::class.java, TStyleClass::class.java,
            arrayOf<TView>()::class.java, String::class.java, String::class.java,
            TextContent::class.java, String::class.java, Boolean::class.javaObjectType, Action::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
        localConstructor
      }
      // Passes mask0 and a null marker; kind is the only required field, so a missing kind throws
      // here before anything is constructed.
      val tViewText = localConstructor.newInstance(
        kind ?: throw missingProperty("kind", "kind", reader),
        style,
        views,
        text,
        checks,
        textContent,
        styleClass,
        focusable,
        action,
        mask0,
        null
      )
      tViewText.apply { this.isRoot = isRoot ?: this.isRoot }
      if (parentSet) { tViewText.parent = parent }
      return tViewText
    }
  }

  /**
   * Emits all eleven keys in a fixed order that matches the options table, and throws on a null
   * value_ instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TViewText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("checks")
    nullableStringAdapter.toJson(writer, value_.checks)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value_.textContent)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("isRoot")
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
