/*
 * Wraps the shared search controls view, passing through the text-change callback, a callback that
 * hides the software keyboard, and a placeholder composable for the search bar.
 */
package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.search.R
import nl.pellatix.edition.search.ui.BaseSearchScreen

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SearchControlsViewWrapper(onSearchTextChange: (String) -> Unit) {
    // The controller can be null when no software keyboard controller is available, so hiding uses
    // a safe call and does nothing in that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    BaseSearchScreen.SearchControlsView(
        onSearchTextChange,
        { keyboardController?.hide() },
        {
            // The fixed 24dp height lets the placeholder align to the start edge, centred
            // vertically.
            Box(
                modifier = Modifier.height(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.Search_searchBar_placeholder),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = BaseSearchScreen.style.placeHolderTextStyle
                )
            }
        }
    )
}
