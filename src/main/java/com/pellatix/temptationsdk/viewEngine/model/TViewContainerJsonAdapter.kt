/*
 * Converts a TViewContainer to and from a JSON object through Moshi delegates that are resolved
 * once per adapter. fromJson collects the nine keys in any order and tracks in a bit mask whether
 * "focusable" was present. It then calls either the ordinary constructor or a cached synthetic
 * default-argument constructor. isRoot and parent are set after construction, and toJson writes
 * every key back in a fixed order.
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
 * Class to convert a container from JSON to a model.
 */
internal class TViewContainerJsonAdapter(moshi: Moshi) : JsonAdapter<TViewContainer>() {
    @Volatile
    private var constructorRef: Constructor<TViewContainer>? = null

    /**
     * The index of each name here is the branch number used in fromJson, so the order must stay in
     * step with those branches; names not listed yield -1.
     */
    private val optionsByName: JsonReader.Options = JsonReader.Options.of(
        "kind", "style", "views", "checks", "focusable", "class",
        "action", "isRoot", "parent"
    )
    private val adapterKind: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")
    private val adapterStyle: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java, emptySet(), "style")
    private val adapterViewArray: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")
    /**
     * Shared by "checks" and "class", which are both read and written as strings through this
     * delegate.
     */
    private val adapterChecks: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "checks")
    private val adapterFocusable: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),  "focusable")
    private val adapterAction: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")
    /**
     * Primitive Boolean delegate, used where a JSON null for isRoot is rejected.
     */
    private val adapterRoot: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRoot")
    private val adapterParent: JsonAdapter<TView?> = moshi.adapter(TView::class.java, emptySet(), "parent")

    override fun fromJson(reader: JsonReader): TViewContainer {
        reader.beginObject()
        // Bit 4 stays set while "focusable" is absent, so its default value is used.
        var intIsRoot = -1
        // These stay null until their key is read; only kind is required once the object ends.
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var checks: String? = null
        var focusable: Boolean? = null
        var styleClass: String? = null
        var action: Action? = null
        // Becomes true only when a "parent" key is read, so an explicit null parent still
        // overwrites the result while an absent one does not.
        var keepGoing = false
        var isRoot: Boolean? = null
        var parent: TView? = null
        while (reader.hasNext()) {
            when (reader.selectName(optionsByName)) {
                // We don't care what order they are in :)
                0 -> kind = adapterKind.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                1 -> style = adapterStyle.fromJson(reader)
                2 -> views = adapterViewArray.fromJson(reader)
                3 -> checks = adapterChecks.fromJson(reader)
                4 -> {
                    focusable = adapterFocusable.fromJson(reader)
                    // Clearing bit 4 (value 16) turns -1 into -17, the value tested after the
                    // loop.
                    intIsRoot = intIsRoot and 0xFFFFFFEF.toInt()
                }
                5 -> styleClass = adapterChecks.fromJson(reader)
                6 -> action = adapterAction.fromJson(reader)
                7 -> isRoot = adapterRoot.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                8 -> {
                    parent = adapterParent.fromJson(reader)
                    keepGoing = true
                }
                -1 -> {
                    // Skipping both name and value drops unrecognized keys without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: TViewContainer
        // With focusable present the mask is -17 and the named-argument constructor is used; an
        // absent kind key throws missingProperty in either branch.
        if (intIsRoot == -17) {
            result = TViewContainer(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                checks = checks,
                focusable = focusable,
                styleClass = styleClass,
                action = action,
            )
        } else {
            // The synthetic constructor expects the seven arguments, the Int mask and a marker
            // parameter; the mask selects which parameters take their defaults.
            val localConstructor: Constructor<TViewContainer> = this.constructorRef
                ?: TViewContainer::class.java.getDeclaredConstructor(
                    Kind::class.java, TStyleClass::class.java, Array<TView>::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, Action::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            result = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style, views, checks, focusable, styleClass, action,
                intIsRoot, null
            )
        }
        // An absent isRoot key leaves the object's own value in place.
        result.isRoot = isRoot ?: result.isRoot
        if (keepGoing) {
            result.parent = parent
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TViewContainer?) {
        // This adapter writes only non-null values and throws otherwise.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys mirror optionsByName, with "class" mapped to styleClass, so fromJson can read the
        // output back.
        writer.beginObject()
        writer.name("kind")
        adapterKind.toJson(writer, value_.kind)
        writer.name("style")
        adapterStyle.toJson(writer, value_.style)
        writer.name("views")
        adapterViewArray.toJson(writer, value_.views)
        writer.name("checks")
        adapterChecks.toJson(writer, value_.checks)
        writer.name("focusable")
        adapterFocusable.toJson(writer, value_.focusable)
        writer.name("class")
        adapterChecks.toJson(writer, value_.styleClass)
        writer.name("action")
        adapterAction.toJson(writer, value_.action)
        writer.name("isRoot")
        adapterRoot.toJson(writer, value_.isRoot)
        writer.name("parent")
        adapterParent.toJson(writer, value_.parent)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 fits "GeneratedJsonAdapter(TViewContainer)" exactly: 21 + 14 + 1.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("TViewContainer").append(')')
        return sb.toString()
    }
}
