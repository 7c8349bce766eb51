/*
 * Shows search results as a full-size, horizontally centered scrolling list of branded item views,
 * and requests a spoken announcement of how many results there are. A click on an item passes that
 * item's data straight to the caller's listener.
 */
package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.accessibility.AnnounceMessageOnce

@Composable
fun SearchResultsLazyColumn(
    searchResults: List<SearchResultViewData>,
    onItemClickListener: (SearchResultViewData) -> Unit,
) {
    // The count is formatted into a localized string, so the message is rebuilt whenever the list
    // size changes.
    val message = stringResource(
        R.string.ArticlesFound_accessibilityEvent_numberOfArticlesAnnouncement,
        searchResults.size,
    )
    AnnounceMessageOnce(message = message)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No key is given, so each row is identified by its position in the list.
        items(
            items = searchResults,
        ) { searchResultItem ->
            BrandedSearchItemView(
                searchResultItem,
                onItemClickListener
            )
        }
    }
}
