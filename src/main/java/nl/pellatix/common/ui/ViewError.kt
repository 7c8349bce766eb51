package nl.pellatix.common.ui

/**
 * Abstract, as the screens add their own kinds (feature/eom/archive EomArchiveViewError).
 */
abstract class ViewError {

    sealed class GeneralViewError : ViewError() {
        object UpdateRequired : GeneralViewError()
    }
}
