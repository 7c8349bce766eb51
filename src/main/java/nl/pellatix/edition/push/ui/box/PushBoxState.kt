package nl.pellatix.edition.push.ui.box

/**
 * What a push box shows: nothing, or its view data (PushBoxViewDataMapper, PushBoxView).
 */
internal sealed class PushBoxState {
    data object Hidden : PushBoxState()
    data class Shown(val data: PushBoxViewData) : PushBoxState()
}
