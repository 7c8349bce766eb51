/*
 * Shows a boolean debug row for whether the in-app review was shown and passes each toggle to the
 * view model.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class InAppReviewItem(
    private val viewModel: DebugStorageViewModel,
    private val isInAppReviewShown: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The row only reads the passed state, so the shown value changes only after its owner
        // updates it.
        BooleanValueContent(
            text = "In App Review - shown",
            checked = isInAppReviewShown.value,
            onToggle = { viewModel.setInAppReviewShown(it) }
        )
    }
}
