package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment

/**
 * Tries to retrieve an OnBackPressedDispatcherOwner from the parent fragment.
 * If this parent is no OnBackPressedDispatcherOwner, the context is tried.
 */
fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    // The parent fragment takes precedence over the context; null when neither implements the
    // interface.
    return (parentFragment as? OnBackPressedDispatcherOwner) ?: (context as? OnBackPressedDispatcherOwner)
}
