package nl.pellatix.edition.viewmodel

/**
 * Will only call the callback once.
 */
class ViewModelJustOnceResult<T>(private val value: T) {
    private var handled: Boolean = false

    /**
     * handled is set only after block returns, so a block that throws runs again on the next call.
     */
    fun handleResult(block: () -> Unit) = if (!handled) {
        block()
        handled = true
    } else Unit
}
