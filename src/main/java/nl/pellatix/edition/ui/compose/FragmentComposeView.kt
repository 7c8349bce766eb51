package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * An older fragment's whole view as themed Compose content (written from its callers:
 * ComposeSearchFragment and FeedFragment return it from onCreateView).
 */
fun Fragment.composeView(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply { setThemedContent(content) }
