package nl.garnolin.mcdpg.amalia.overlay.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener

/**
 * The parent fragment takes precedence over the host context; returns null when neither implements
 * the listener.
 */
internal fun Fragment.findOverlayCloseListener(): AmaliaOverlayCloseListener? = parentFragment as? AmaliaOverlayCloseListener
    ?: context as? AmaliaOverlayCloseListener

/**
 * The back-press owner a fragment shown in the overlay answers to: its parent fragment, if that
 * handles back presses, else its activity.
 */
internal fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? =
    parentFragment as? OnBackPressedDispatcherOwner ?: activity
