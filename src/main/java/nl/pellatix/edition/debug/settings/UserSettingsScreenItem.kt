/*
 * Draws a lazy-list item whose content is built from the given view model inside an item
 * container.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class UserSettingsScreenItem(private val viewModel: DebugStorageViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        ItemContainer {
            ItemContent(viewModel = viewModel)
        }
    }
}
