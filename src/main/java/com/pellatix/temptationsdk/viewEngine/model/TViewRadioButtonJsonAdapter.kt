/*
 * Reads and writes a TViewRadioButton as a JSON object through Moshi, delegating each field to an
 * adapter obtained from the supplied Moshi instance. fromJson walks the object key by key and
 * matches each name against the options table. It then builds the view with either its primary
 * constructor or a cached default-arguments constructor found by reflection, depending on which
 * defaulted keys were present. isRoot and parent are not constructor arguments, so both are
 * assigned on the built instance afterwards. toJson writes every field back under the key names
 * fromJson reads.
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

class TViewRadioButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TViewRadioButton>() {
  /**
   * Each name's position is the index selectName returns in fromJson, so reordering this list
   * means renumbering the when branches; "class" is the key that fills styleClass.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "id",
      "radioButtonGroupId", "class", "checked", "value", "focusable", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Non-null adapter, so a radioButtonGroupId given as JSON null makes fromJson throw rather than
   * store null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "radioButtonGroupId")

  /**
   * Shared by checked and isRoot, and both of them reject JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "checked")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val nullableTViewAdapter: JsonAdapter<TView?> =
      moshi.adapter(TView::class.java, emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewRadioButton>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TViewRadioButton").append(')')
  }

  override fun fromJson(reader: JsonReader): TViewRadioButton {
    // Only a placeholder: when the key is absent, bit 6 of mask0 stays set and the reflective
    // constructor uses the parameter's default instead of this false.
    var checked: Boolean? = false
    reader.beginObject()
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var id: String? = null
    var radioButtonGroupId: String? = null
    var styleClass: String? = null
    var value: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Tells an explicit "parent": null, which still overwrites the instance's parent, apart from
    // an absent key, which leaves it untouched.
    var parentSet = false
    // One bit per constructor parameter position, all set at first; clearing a bit records that
    // the JSON supplied that argument, bit 6 for checked and bit 8 for focusable.
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; unknown names give -1 and are skipped
      // together with their values.
      when (reader.selectName(options)) {
        0 -> kind = kindAdapter.fromJson(reader) ?: throw unexpectedNull("kind", "kind", reader)
        1 -> style = nullableTStyleClassAdapter.fromJson(reader)
        2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
        3 -> id = nullableStringAdapter.fromJson(reader)
        4 -> radioButtonGroupId = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("radioButtonGroupId", "radioButtonGroupId", reader)
        5 -> styleClass = nullableStringAdapter.fromJson(reader)
        6 -> {
          checked = booleanAdapter.fromJson(reader)
          if (checked == null) {
            throw unexpectedNull("checked", "checked", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> value = nullableStringAdapter.fromJson(reader)
        8 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> action = nullableActionAdapter.fromJson(reader)
        10 -> isRoot = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isRoot", "isRoot", reader)
        11 -> {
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
    // 0xfffffebf is -1 with bits 6 and 8 cleared, so both checked and focusable were read and no
    // defaults are needed. Example: with only checked present, mask0 is 0xffffffbf, the test
    // fails, and the reflective path lets focusable take its default.
    if (mask0 == 0xfffffebf.toInt()) {
      return TViewRadioButton(
        kind = kind ?: throw missingProperty("kind", "kind", reader),
        style = style,
        views = views,
        id = id,
        radioButtonGroupId = radioButtonGroupId ?: throw
            missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
        styleClass = styleClass,
        checked = checked as Boolean,
        value = value,
        focusable = focusable,
        action = action
      ).apply {
        // isRoot is replaced only when the JSON carried it; otherwise the instance keeps the value
        // it was constructed with.
        this.isRoot = isRoot ?: this.isRoot
        if (parentSet) { this.parent = parent}
      }
    } else {
      // The lookup lists the ten parameter types, then the Int mask and the marker type, matching
      // Kotlin's default-arguments constructor; later calls reuse the cached result.
      val localConstructor = this.constructorRef ?:
          TViewRadioButton::class.java.getDeclaredConstructor(Kind::class.java, TStyleClass::class.java,
          arrayOf<TView>()::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, Action::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // mask0 fills the mask slot and null fills the marker slot, and each parameter whose bit is
      // still set takes its default; a missing kind or radioButtonGroupId throws before the call.
      val tViewRadioButton = localConstructor.newInstance(
        kind ?: throw missingProperty("kind", "kind", reader),
        style,
        views,
        id,
        radioButtonGroupId ?: throw missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
        styleClass,
        checked,
        value,
        focusable,
        action,
        mask0,
        null
      )
      tViewRadioButton.apply { this.isRoot = isRoot ?: this.isRoot }
      if (parentSet) { tViewRadioButton.parent = parent }
      return tViewRadioButton
    }
  }

  /**
   * Writes every key in a fixed order, including isRoot and parent, which fromJson applies after
   * construction; a null value_ throws, because null handling is left to a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: TViewRadioButton?) {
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
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("radioButtonGroupId")
    stringAdapter.toJson(writer, value_.radioButtonGroupId)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("checked")
    booleanAdapter.toJson(writer, value_.checked)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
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
