/*
 * These two states choose what the load-more button draws: Idle shows the tappable pill and
 * Loading shows a spinner.
 */
package nl.pellatix.edition.ui.components.load

sealed class LoadMoreState {

    data object Idle : LoadMoreState()

    data object Loading : LoadMoreState()

}
