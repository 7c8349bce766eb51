package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/*
    The look and timing of SnackBarComposable, kept here so it can be set from the outside.
    One can create an interface implementation with custom values, and pass it in the ui layer.
 */
interface SnackBarComposableStyle {
    /** Slides up from below its own height while fading in. */
    val snackBarEnterAnimation: EnterTransition
        get() = slideInVertically(initialOffsetY = { it }) + fadeIn()

    /** Slides back down while fading out. */
    val snackBarExitAnimation: ExitTransition
        get() = slideOutVertically(targetOffsetY = { it }) + fadeOut()

    /** How long the snack bar stays fully shown before it hides itself. */
    val snackBarVisibleMillis: Long
        get() = 4000L
}
