/*
 * Renders a branded search result by passing its data and click callback unchanged to
 * MainSearchItemView, which keeps its default top image alignment.
 */
package nl.pellatix.edition.search.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.search.model.SearchResultViewData

@Composable
fun BrandedSearchItemView(
    viewData: SearchResultViewData,
    onItemClickListener: (SearchResultViewData) -> Unit,
) {
    MainSearchItemView(
        viewData = viewData,
        onItemClickListener = onItemClickListener,
    )
}
