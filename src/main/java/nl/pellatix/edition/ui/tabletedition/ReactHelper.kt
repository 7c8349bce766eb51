/*
 * Builds the property bundle a ReactRootView renders the edition archive from. Every change is a
 * read-modify-write: getProps takes the current bundle or a new one, a block edits it, and
 * setAppProperties hands it back, so keys set earlier persist.
 */
package nl.pellatix.edition.ui.tabletedition

import android.os.Bundle
import com.facebook.react.ReactRootView
import java.util.Date
import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem

internal class ReactHelper(private val view: ReactRootView) {

    fun getProps(): Bundle = view.appProperties ?: Bundle()

    fun setProps(block: (Bundle) -> Unit) {
        getProps()
            .also(block)
            .also(view::setAppProperties)
    }


    private fun parseToItemBundle(
        item: EditionArchiveItem,
        isLocallyAvailable: Boolean,
        dateFormatter: (Date) -> String
    ) = Bundle().also {
        // A non-null titleOverride replaces the item's title.
        it.putString("title", item.titleOverride ?: item.title)
        it.putString("issueDate", dateFormatter(item.issueDate))
        it.putString("identifier", item.id)
        it.putBoolean("isOfflineAvailable", isLocallyAvailable)
    }


    fun setLoading(loading: Boolean) = setProps { bundle ->
        bundle.putBoolean("isLoading", loading)
    }

    /**
     * Each map entry becomes one item bundle, its Boolean value becoming isOfflineAvailable; the
     * array follows the map's iteration order.
     */
    fun setData(
        data: Map<EditionArchiveItem, Boolean>,
        currentEditionId: String?,
        dateFormatter: (Date) -> String
    ) = setProps { bundle ->

        bundle.putParcelableArray(
            "editionReferences",
            data.map { (item, isOfflineAvailable) ->
                parseToItemBundle(item, isOfflineAvailable, dateFormatter)
            }.toTypedArray()
        )

        bundle.putString("currentlyOpenedEditionIdentifier", currentEditionId)
        // Delivering data also ends the loading state, so no separate setLoading(false) call is
        // needed.
        bundle.putBoolean("isLoading", false)
    }

}
