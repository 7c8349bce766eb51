/*
 * Models the four outcomes of loading an archived edition: the loaded item, an error, a cancelled
 * load, or loading in progress.
 */
package nl.pellatix.edition.viewmodel

import nl.pellatix.data.datamodel.EditionArchiveItem

sealed class LoadEditionViewState {
    data class Edition(val edition: EditionArchiveItem) : LoadEditionViewState()
    data class Error(val error: ViewModelError) : LoadEditionViewState()
    object LoadCancelled : LoadEditionViewState()
    object Loading : LoadEditionViewState()
}
