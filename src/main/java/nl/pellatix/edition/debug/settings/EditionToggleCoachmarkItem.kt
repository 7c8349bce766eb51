/*
 * Shows a boolean debug row for the hidden flag of the edition toggle coachmark and passes each
 * toggle to the view model.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class EditionToggleCoachmarkItem(
    private val viewModel: DebugStorageViewModel,
    private val isEditionToggleCoachmarkHidden: State<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The toggle lambda is passed by position as the third argument, where the other items
        // name it onToggle.
        BooleanValueContent(
            text = "Edition Toggle",
            checked = isEditionToggleCoachmarkHidden.value,
            { viewModel.editionToggleCoachmarkShown(it) }
        )
    }
}
