package nl.pellatix.edition.ui.components.toolbar

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.pellatix.edition.ui.compose.setThemedContent

/**
 * Shows the toolbar of the given configuration in a fragment's ComposeView, in the style set for the fragment's
 * class, if any (written from its caller, GoalAlertLeagueSettingsFragment).
 */
fun Fragment.setupToolbar(toolbar: ComposeView, configuration: () -> Toolbars.ToolbarConfiguration) =
    toolbar.setThemedContent {
        Toolbars.Toolbar(configuration(), style = Toolbars.customToolbarStyles[this::class])
    }

/**
 * Shows the toolbar of the given configuration in this ComposeView, in the style set for fragment class [T],
 * if any (written from its caller, DPGWebViewFragment).
 */
inline fun <reified T : Fragment> ComposeView.setupToolbar(noinline configuration: () -> Toolbars.ToolbarConfiguration) =
    setThemedContent {
        Toolbars.Toolbar(configuration(), style = Toolbars.customToolbarStyles[T::class])
    }
