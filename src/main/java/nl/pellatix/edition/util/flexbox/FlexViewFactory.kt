package nl.pellatix.edition.util.flexbox

import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import nl.pellatix.data.datamodel.eom.FlexView
import nl.pellatix.data.datamodel.eom.Flexbox

/**
 * Makes the views of a flexbox model (ui/eom FlexboxViewBinder). Written from its callers.
 */
interface FlexViewFactory {

    fun createView(parent: ViewGroup, type: String, view: FlexView, layoutParams: FlexboxLayout.LayoutParams, zipPath: String?): View

    fun createBackgroundView(parent: ViewGroup, type: String, flexbox: Flexbox): View
}
