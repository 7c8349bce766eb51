package nl.pellatix.edition.ui.shared.react

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Only creates the builder; the root view is looked up when createViewHolder runs.
 */
fun Fragment.reactView(
    @IdRes rootViewId: Int,
    view: View,
    moduleName: String,
) = SimpleReactViewHolderBuilder(this, rootViewId, view, moduleName)
