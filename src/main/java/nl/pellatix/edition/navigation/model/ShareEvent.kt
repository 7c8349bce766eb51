/*
 * A share outcome is either a title and message as view data, or the data-less Unavailable object.
 */
package nl.pellatix.edition.navigation.model

import nl.pellatix.edition.viewdata.ViewDataString

sealed class ShareEvent {

    data class ViewData(
        val shareTitle: ViewDataString,
        val shareMessage: ViewDataString,
    ) : ShareEvent()

    data object Unavailable : ShareEvent()
}
