/*
 * Supplies a toolbar style whose text is the default text style at 17sp and bold, resolved during
 * composition through its @Composable getter.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.toolbar.ToolbarStyle

object BottomSheetToolbarStyle : ToolbarStyle {

    override val toolbarTextStyle: TextStyle
        @Composable get() =
            defaultTextStyleWith(fontSize = 17.sp, fontWeight = FontWeight.Bold)
}
