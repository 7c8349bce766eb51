package nl.garnolin.mcdpg.amalia.overlay.ext

import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener

/**
 * The parent fragment takes precedence over the host context; returns null when neither implements
 * the listener.
 */
internal fun Fragment.findOverlayCloseListener(): AmaliaOverlayCloseListener? = parentFragment as? AmaliaOverlayCloseListener
    ?: context as? AmaliaOverlayCloseListener
