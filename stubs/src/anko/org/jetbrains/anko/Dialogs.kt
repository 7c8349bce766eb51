// Stand-in for Anko (org.jetbrains.anko: anko-commons' alert builder and anko-sdk's layout DSL; not served): the
// members the older web chrome clients (nl/pellatix/edition/ui/shared/reactcomponent) call to show a web view in a
// dialog: alert { customView { linearLayout { ... } } }.show(), on the platform's AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context

    var customView: View

    fun show(): D
}

/** The view parent of a DSL block: takes the one view the block adds. */
class AnkoContext(val ctx: Context) : ViewManager {
    var view: View? = null

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams?) = Unit

    override fun removeView(view: View) {
        if (this.view === view) this.view = null
    }
}

class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override var customView: View
        get() = throw UnsupportedOperationException("the stand-in keeps no view")
        set(value) {
            builder.setView(value)
        }

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply(init)

fun AlertBuilder<*>.customView(dsl: AnkoContext.() -> Unit) {
    AnkoContext(ctx).apply(dsl).view?.let { customView = it }
}

fun AnkoContext.linearLayout(init: LinearLayout.() -> Unit): LinearLayout =
    LinearLayout(ctx).apply(init).also { addView(it, null) }
