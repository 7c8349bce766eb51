/*
 * Places a control in a row; triggering it asks the view model to clear the classic paper local
 * data.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class ClearClassicPaperItem(
    private val viewModel: DebugStorageViewModel
) {
    @Composable
    fun RowScope.Content() {
        ClearClassicPaperContent { viewModel.clearClassicPaperLocalData() }
    }
}
