package nl.pellatix.edition.ui.livefeed

/**
 * Callback that provides setting tracking scope on an android resource, i.e. a scope is associated
 * with an android fragment.
 */
interface TrackingScopeCallback {

    /**
     * Notification when tracking parameters should be set on the tracking scope.
     */
    fun setTrackingScope()
}
