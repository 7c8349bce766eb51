/*
 * Carries what the load-more button needs: its state, its label, the label's style, and whether a
 * chevron follows the label.
 */
package nl.pellatix.edition.ui.components.load

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataString

data class LoadMoreButtonViewData(
    val state: LoadMoreState,
    val buttonLabel: ViewDataString,
    val buttonStyle: TextStyle,
    val showChevron: Boolean,
)
