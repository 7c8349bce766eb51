package nl.garnolin.mcdpg.amalia.overlay.ui

/**
 * Implemented by the overlay hosts (activities, bottom sheet); the content inside asks its host to close.
 */
public interface AmaliaOverlayCloseListener {
    public fun onOverlayCloseClicked()
}
