package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Content slot for SwipeToDismiss that draws nothing.
internal val lambda1: @Composable RowScope.() -> Unit = {
    Color.Transparent
}
