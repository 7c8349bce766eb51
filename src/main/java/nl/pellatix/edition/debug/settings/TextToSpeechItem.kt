/*
 * Shows a boolean debug row for the text to speech onboarding flag, sending each toggle to the
 * view model inside a coroutine.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextToSpeechItem(
    private val scope: CoroutineScope,
    private val viewModel: DebugStorageViewModel,
    private val isTextToSpeechOnboarded: State<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        BooleanValueContent(
            text = "Article - Text to speech",
            checked = isTextToSpeechOnboarded.value,
            onToggle = { scope.launch {
                // The view model call is launched on the scope passed in, so the toggle callback
                // returns before the update finishes, and cancelling that scope stops it.
                viewModel.setTextToSpeechOnboarded(it) }
            }
        )
    }
}
