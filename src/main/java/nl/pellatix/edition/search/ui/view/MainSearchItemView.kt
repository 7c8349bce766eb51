/*
 * Draws one search result as a clickable row, with the result's image beside its text content, and
 * a 1.dp divider below it. Both sit inside a width-restricted column whose look is changed by the
 * read-history state remembered for this result. A click anywhere in the row hands the same
 * viewData back to the caller's listener.
 */
package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState

@Composable
fun MainSearchItemView(
    viewData: SearchResultViewData,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    largeZoom: Boolean = false,
    onItemClickListener: (SearchResultViewData) -> Unit,
) {
    // The value of this remembered state goes to applyReadHistory on the outer column, so the
    // whole item, divider included, shows read history.
    val readHistoryState = rememberReadHistoryState(viewData)

    Column(
        modifier = Modifier
            .restrictedContentWidth()
            .applyReadHistory(readHistoryState.value),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Only this row is clickable, so taps on the divider trigger nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithRipple(
                    role = Role.Button,
                ) { onItemClickListener(viewData) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // verticalAlignment positions only the image; the row stays top-aligned, so the text
            // content always starts at the top.
            SearchItemViewImage(
                viewData = viewData,
                modifier = Modifier
                    .padding(end = AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size))
                    .align(verticalAlignment),
            )
            // weight(1f) gives the text all width left after the image and its end padding.
            SearchItemViewContent(
                viewData = viewData,
                modifier = Modifier.weight(1f),
            )
        }
        HorizontalDivider(
            color = AppTheme.colors.dividerPrimary,
            thickness = 1.dp,
        )
    }
}
