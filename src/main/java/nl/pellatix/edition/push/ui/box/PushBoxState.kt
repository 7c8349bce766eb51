package nl.pellatix.edition.push.ui.box

/**
 * What the push box shows: nothing, or its view data.
 */
sealed interface PushBoxState {
    data object Hidden : PushBoxState
    data class Shown(val data: PushBoxViewData) : PushBoxState
}
