package nl.pellatix.ui.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.common.ui.R

/**
 * Painted icons of the app; read them inside a composition.
 */
object Icons {
    val bell_filled_light: Painter
        @Composable get() = painterResource(id = R.drawable.ic_notification_bell_filled)

    val bell_outline_dark: Painter
        @Composable get() = painterResource(id = R.drawable.ic_notification_bell_empty)
}
