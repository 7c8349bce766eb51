package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * The older screens' white-label theme (written from its caller, Toolbars.Toolbar): the app theme of the
 * Volkskrant styles the older ui/compose styles use, as setThemedContent applies it.
 */
object WhiteLabelTheme {
    @Composable
    fun ApplyTheme(content: @Composable () -> Unit) = AppTheme(brand = DpgBrand.Volkskrant) { content() }
}
