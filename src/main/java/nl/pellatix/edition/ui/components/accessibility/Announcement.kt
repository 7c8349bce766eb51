/*
 * Announces a message to accessibility services once per distinct text, converting it with
 * localizedAnnouncement before sending it through the context.
 */
package nl.pellatix.edition.ui.components.accessibility

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import nl.pellatix.edition.ui.accessibility.localizedAnnouncement
import nl.pellatix.edition.ui.accessibility.sendAccessibilityEvent

@Composable
fun AnnounceMessageOnce(
    message: String,
    context: Context = LocalContext.current,
) {
    // Keyed on message, so recomposing with the same text does not announce again, while a new
    // text restarts the effect.
    LaunchedEffect(message) {
        val announcement = message.localizedAnnouncement()
        context.sendAccessibilityEvent(announcement)
    }
}
