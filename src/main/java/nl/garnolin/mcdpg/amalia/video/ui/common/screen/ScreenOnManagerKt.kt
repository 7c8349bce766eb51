/*
 * Gives composables a screen-on manager for the current context.
 */
@file:JvmName("ScreenOnManagerKt")

package nl.garnolin.mcdpg.amalia.video.ui.common.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun rememberScreenOnManager(): ScreenOnManager {
    val context = LocalContext.current
    // Keyed on the context, so a new manager is built only when the context changes.
    return remember(context) { ScreenOnManager(context) }
}
