/*
 * Shows the bookmarking onboarded flag as a labelled toggle inside a lazy list item; toggling
 * launches a coroutine on the given scope that stores the new value through the view model.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UserSettingsBookmarkingItem(
    private val scope: CoroutineScope,
    private val viewModel: DebugStorageViewModel,
    private val isBookmarkingOnboarded: State<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val isOnboarded by isBookmarkingOnboarded
        // Remembered per scope and viewModel so recomposition reuses one lambda; every toggle
        // launches its own coroutine.
        val onValueChange: (Boolean) -> Unit = remember(scope, viewModel) {
            { onboarded: Boolean ->
                scope.launch { viewModel.setBookmarkingOnboarded(onboarded) }
            }
        }
        BooleanValueContent(
            text = "Bookmarking",
            checked = isOnboarded,
            onToggle = onValueChange
        )
    }
}
