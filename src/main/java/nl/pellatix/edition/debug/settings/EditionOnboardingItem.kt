/*
 * Shows a list item, wrapped in the shared item container, whose click asks the view model to
 * clear the stored edition onboarding dialog items.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class EditionOnboardingItem(
    private val viewModel: DebugStorageViewModel
) {
    @Composable
    fun LazyItemScope.Content() {
        ItemContainer {
            EditionOnboardingContent(
                onClick = {
                    viewModel.clearEditionOnboardingDialogItems()
                }
            )
        }
    }
}
