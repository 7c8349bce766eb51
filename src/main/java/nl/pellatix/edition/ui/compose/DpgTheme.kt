package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The older white-label theme's style contract (written from its caller, VolkskrantWhiteLabelStyles): a brand's
 * default text style.
 */
object DpgTheme {
    interface DefaultStyles {
        val defaultFont: TextStyle
            @Composable get
    }
}
