package nl.pellatix.edition.ui.search

import nl.pellatix.data.datamodel.eom.SlimTeaser

/**
 * A tap on a search result row (SearchTeaserAdapter), handled by SearchFragment. Written from its
 * callers.
 */
interface SearchCallbacks {
    fun onTeaserSelected(teaser: SlimTeaser)
}
