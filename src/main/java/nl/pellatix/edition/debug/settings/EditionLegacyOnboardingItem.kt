/*
 * Shows a boolean debug row for whether the legacy edition onboarding was shown and passes each
 * toggle to the view model.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class EditionLegacyOnboardingItem(
    private val viewModel: DebugStorageViewModel,
    private val isEditionLegacyOnboarded: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The state is mutable but only read here, so a toggle changes the shown value only after
        // its owner updates it.
        BooleanValueContent(
            text = "Edition- Legacy onboarding shown (v1)",
            checked = isEditionLegacyOnboarded.value,
            onToggle = { viewModel.setEditionLegacyOnboarded(it) }
        )
    }
}
