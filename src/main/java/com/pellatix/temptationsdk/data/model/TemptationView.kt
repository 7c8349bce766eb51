/*
 * Builds one Android view tree from a TView template during construction: containers become
 * vertical LinearLayouts, and text, check box and radio button nodes become their widgets, each
 * with its inline style, focusability and click handler. Temptation sets the delegates after
 * construction. A click reports "temptation_click" and then passes the node's Action on, and each
 * attach to a window reports "temptation_view". An event is dropped while its delegate is null.
 */
package com.pellatix.temptationsdk.data.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * A paywall rendered from its view template. Taps on elements with an action go to the action
 * delegate; showing the view and each tap are reported to the analytics delegate.
 */
class TemptationView(
    context: Context,
    val template: TView,
) : FrameLayout(context) {

    /**
     * Null until set, so a tap before then only reports analytics.
     */
    private var actionDelegate: ActionDelegate? = null
    var analyticsDelegate: AnalyticsDelegate? = null

    init {
        // The tree is rendered once, so a style error throws from the constructor, which
        // Temptation reports as LIBRARY_ERROR.
        addView(render(template))
    }

    fun setActionDelegate(delegate: ActionDelegate) {
        actionDelegate = delegate
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so removing and re-adding the view reports again; without a
        // styleClass the label is the kind, e.g. "CONTAINER".
        onAnalyticsEvent("temptation_view", mapOf("template" to (template.styleClass ?: template.kind.name)))
    }

    private fun render(node: TView): View {
        // A subclass not listed here renders as an empty View.
        val view: View = when (node) {
            is TViewContainer -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Children are rendered depth-first in template order; only containers render
                // their children.
                node.views?.forEach { addView(render(it)) }
            }
            is TViewText -> TextView(context).apply { text = node.text ?: node.textContent?.text }
            is TViewCheckBox -> CheckBox(context).apply {
                text = node.textContent?.text
                // A null checked value is shown unchecked.
                isChecked = node.checked == true
            }
            is TViewRadioButton -> RadioButton(context).apply {
                text = node.value
                isChecked = node.checked
            }
            else -> View(context)
        }
        node.style?.let { applyStyle(view, it) }
        // A null focusable value means not focusable.
        view.isFocusable = node.focusable == true
        // Only nodes with an action get a listener; analytics are reported before the action is
        // passed on.
        node.action?.let { action ->
            view.setOnClickListener {
                onAnalyticsEvent("temptation_click", action.analytics.orEmpty())
                actionDelegate?.onActionEvent(action)
            }
        }
        return view
    }

    /** An event's data goes as a JSON object string, as the app's analytics delegates read it. */
    private fun onAnalyticsEvent(name: String, data: Map<String, Any?>) {
        // One event is an array holding one map, keyed by the event name, whose value is the data
        // as a JSON string, e.g. {"temptation_view": "{\"template\":\"CONTAINER\"}"}.
        analyticsDelegate?.onAnalyticsEvent(arrayOf(mapOf(name to eventJson.toJson(data))))
    }

    private fun applyStyle(view: View, style: TStyleClass) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        style.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        style.padding?.let {
            // dp to pixels, truncated: padding 8 at density 2.0 gives 16 px on every side.
            val px = (it * resources.displayMetrics.density).toInt()
            view.setPadding(px, px, px, px)
        }
        if (view is TextView) {
            style.textColor?.let { view.setTextColor(Color.parseColor(it)) }
            // The textSize setter takes sp.
            style.textSize?.let { view.textSize = it }
            // Bold keeps the current typeface.
            if (style.bold == true) view.setTypeface(view.typeface, Typeface.BOLD)
        }
    }

    private companion object {
        val eventJson: JsonAdapter<Map<String, Any?>> = Temptation.moshi
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }
}
