package nl.pellatix.common.ui

/**
 * Sealed so `when` over view errors can stay exhaustive.
 */
sealed class ViewError {

    sealed class GeneralViewError : ViewError() {
        object UpdateRequired : GeneralViewError()
    }
}
