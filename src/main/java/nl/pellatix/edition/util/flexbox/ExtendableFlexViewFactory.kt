/*
 * Keeps two name-keyed tables of creator lambdas, one for content views and one for background
 * views. The register methods fill them and the two FlexViewFactory methods read them, so a type
 * has to be registered before a view of that type is created.
 */
package nl.pellatix.edition.util.flexbox

import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import nl.pellatix.data.datamodel.eom.FlexView
import nl.pellatix.data.datamodel.eom.Flexbox

/**
 * A FlexViewFactory whose view types are registered by name (FlexboxHelper.registerDefaultTypes);
 * an unknown type gives an empty view. Written from its callers.
 */
class ExtendableFlexViewFactory(val rootUrl: String) : FlexViewFactory {

    /**
     * Holds one creator per type name; registering the same name again replaces the earlier
     * lambda, because HashMap assignment overwrites the entry.
     */
    private val viewTypes =
        HashMap<String, (parent: ViewGroup, flexView: FlexView, layoutParams: FlexboxLayout.LayoutParams, zipPath: String?) -> View>()
    private val backgroundViewTypes = HashMap<String, (parent: ViewGroup, flexbox: Flexbox) -> View>()

    fun registerViewType(
        type: String,
        create: (parent: ViewGroup, flexView: FlexView, layoutParams: FlexboxLayout.LayoutParams, zipPath: String?) -> View
    ) {
        viewTypes[type] = create
    }

    fun registerBackgroundViewType(type: String, create: (parent: ViewGroup, flexbox: Flexbox) -> View) {
        backgroundViewTypes[type] = create
    }

    /**
     * When the lookup misses, invoke is skipped and a bare View in the parent's context is
     * returned, so an unregistered type such as "foo" still yields a view the layout can add.
     */
    override fun createView(
        parent: ViewGroup,
        type: String,
        view: FlexView,
        layoutParams: FlexboxLayout.LayoutParams,
        zipPath: String?
    ): View = viewTypes[type]?.invoke(parent, view, layoutParams, zipPath) ?: View(parent.context)

    override fun createBackgroundView(parent: ViewGroup, type: String, flexbox: Flexbox): View =
        backgroundViewTypes[type]?.invoke(parent, flexbox) ?: View(parent.context)
}
