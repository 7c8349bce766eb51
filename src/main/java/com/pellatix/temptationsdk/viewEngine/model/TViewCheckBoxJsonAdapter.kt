/*
 * Converts a TViewCheckBox to and from a JSON object through Moshi. Each field goes to a delegate
 * adapter that is resolved once in the constructor. fromJson reads keys in any order into nullable
 * locals and keeps a bit mask that records whether "focusable" appeared. It then builds the object
 * either through the ordinary constructor or through a cached synthetic default-argument
 * constructor. isRoot and parent are not constructor arguments, so they are assigned on the result
 * afterwards, and toJson writes the same eleven keys in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Binds a [TViewCheckBox] to JSON.
 */
internal class TViewCheckBoxJsonAdapter(moshi: Moshi) : JsonAdapter<TViewCheckBox>() {
    @Volatile
    private var constructorRef: Constructor<TViewCheckBox>? = null

    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * switch on those positions, so reordering the names means renumbering the branches; a name
     * not listed yields -1.
     */
    private val optionsByName: JsonReader.Options = JsonReader.Options.of(
        "kind", "style", "views", "content", "class", "action", "focusable",
        "checked", "toggleButton", "isRoot", "parent"
    )
    private val adapterKind: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")
    private val adapterStyle: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java, emptySet(), "style")
    private val adapterViewArray: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")
    private val adapterContent: JsonAdapter<TextContent?> = moshi.adapter(TextContent::class.java, emptySet(), "textContent")
    /**
     * Also decodes the "toggleButton" key, so both string-valued keys share this one delegate.
     */
    private val adapterClass: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "styleClass")
    private val adapterAction: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")
    /**
     * Boxed Boolean, so a JSON null comes back as null; fromJson also uses it for "checked".
     */
    private val adapterFocusable: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")
    /**
     * Primitive Boolean delegate; fromJson treats a null from it as an error instead of storing
     * it.
     */
    private val adapterRoot: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRoot")
    private val adapterParent: JsonAdapter<TView?> = moshi.adapter(TView::class.java, emptySet(), "parent")

    override fun fromJson(reader: JsonReader): TViewCheckBox {
        reader.beginObject()
        // Bit 6 stays set while "focusable" is absent, so its default value is used.
        var intIsRoot = -1

        // Each local stays null until its key is read; only kind must end up non-null, and the
        // rest are passed on as read.
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var content: TextContent? = null
        var styleClass: String? = null
        var action: Action? = null
        var focusable: Boolean? = null
        var checked: Boolean? = null
        var toggleButton: String? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // Records whether "parent" appeared at all, since an explicit JSON null and a missing key
        // both leave parent null, but only the explicit one should overwrite the result's parent.
        var keepGoing = false

        while (reader.hasNext()) {
            // An explicit null for kind or isRoot throws here at once, while the other fields
            // accept null.
            when (reader.selectName(optionsByName)) {
                // We don't care what order they are in :)
                0 -> kind = adapterKind.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                1 -> style = adapterStyle.fromJson(reader)
                2 -> views = adapterViewArray.fromJson(reader)
                3 -> content = adapterContent.fromJson(reader)
                4 -> styleClass = adapterClass.fromJson(reader)
                5 -> action = adapterAction.fromJson(reader)
                6 -> {
                    focusable = adapterFocusable.fromJson(reader)
                    // Clearing bit 6 (value 64) from -1 leaves -65, which is the value the check
                    // after the loop looks for.
                    intIsRoot = intIsRoot and 0xFFFFFFBF.toInt()
                }
                7 -> checked = adapterFocusable.fromJson(reader)
                8 -> toggleButton = adapterClass.fromJson(reader)
                9 -> isRoot = adapterRoot.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                10 -> {
                    parent = adapterParent.fromJson(reader)
                    keepGoing = true
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val result: TViewCheckBox
        // A mask of -65 means focusable was present, so the ordinary constructor is called; in
        // both branches a kind key that never appeared throws missingProperty.
        if (intIsRoot == -65) {
            result = TViewCheckBox(kind ?: throw Util.missingProperty("kind", "kind", reader), style, views, content, styleClass, action, focusable, checked,
                toggleButton
            )
        } else {
            // The synthetic constructor takes the nine arguments plus an Int bit mask and a marker
            // parameter, and the mask tells it which parameters to replace with their defaults;
            // the lookup runs only while constructorRef is still null.
            val localConstructor: Constructor<TViewCheckBox> = this.constructorRef
                ?: TViewCheckBox::class.java.getDeclaredConstructor(
                    Kind::class.java, TStyleClass::class.java, Array<TView>::class.java, TextContent::class.java,
                    String::class.java, Action::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            result = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style, views, content, styleClass, action, focusable, checked, toggleButton,
                intIsRoot, null
            )
        }
        // A missing isRoot key keeps whatever value the constructed object already holds.
        result.isRoot = isRoot ?: result.isRoot
        if (keepGoing) {
            result.parent = parent
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TViewCheckBox?) {
        // Only non-null values are written; for nullable values the message points to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Uses the key names fromJson reads, including "content" for textContent and "class" for
        // styleClass, so the output can be read back.
        writer.beginObject()
        writer.name("kind")
        adapterKind.toJson(writer, value_.kind)
        writer.name("style")
        adapterStyle.toJson(writer, value_.style)
        writer.name("views")
        adapterViewArray.toJson(writer, value_.views)
        writer.name("content")
        adapterContent.toJson(writer, value_.textContent)
        writer.name("class")
        adapterClass.toJson(writer, value_.styleClass)
        writer.name("action")
        adapterAction.toJson(writer, value_.action)
        writer.name("focusable")
        adapterFocusable.toJson(writer, value_.focusable)
        writer.name("checked")
        adapterFocusable.toJson(writer, value_.checked)
        writer.name("toggleButton")
        adapterClass.toJson(writer, value_.toggleButton)
        writer.name("isRoot")
        adapterRoot.toJson(writer, value_.isRoot)
        writer.name("parent")
        adapterParent.toJson(writer, value_.parent)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is exactly the length of "GeneratedJsonAdapter(TViewCheckBox)": 21 + 13 + 1.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("TViewCheckBox").append(')')
        return sb.toString()
    }
}
