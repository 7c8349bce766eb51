/*
 * Renders a search screen whose content follows the current SearchState of a SearchStateHolder. A
 * caller-supplied SearchView slot sends queries to the holder, and the screen then shows a results
 * list or one of the caller's Empty, Loading, NoResults or Error slots. SearchControlsView is a
 * ready-made search bar that keeps its own query text, reports every edit through a callback and
 * fires a separate callback from the keyboard's search action. Colours, shapes and text styles
 * come from the style object the screen is built with. The two composables share no state; a
 * caller connects them by composing the bar inside the SearchView slot.
 */
package nl.pellatix.edition.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.search.ui.view.SearchResultsLazyColumn
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.ComposableScreen
import nl.pellatix.ui.compose.simpleLabel

object BaseSearchScreen : ComposableScreen<SearchScreenStyles>(DefaultSearchScreenStyle) {

    @Composable
    fun Search(
        onArticleClick: ((articleId: String, context: Map<String, String>) -> Unit) = { _, _ -> },
        searchStateHolder: SearchStateHolder,
        OnEmpty: @Composable () -> Unit = {},
        OnLoading: @Composable (Color) -> Unit = {},
        OnNoResults: @Composable () -> Unit = {},
        OnError: @Composable (SearchState.Error) -> Unit = {},
        SearchView: @Composable (onSearch: (query: String) -> Unit) -> Unit = {},
        modifier: Modifier = Modifier,
    ) {
        // remember has no keys, so the state object read below stays the one from the first
        // composition for as long as this call stays in the composition, even if a different
        // holder is passed later.
        val state = remember { searchStateHolder.state }
        Column(
            modifier = modifier
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The slot decides when to invoke this lambda, for example on each keystroke or only
            // on submit. Each invocation passes its query straight to the holder.
            SearchView { query ->
                searchStateHolder.search(query)
            }
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
                color = AppTheme.colors.dividerColor,
                startIndent = 0.dp
            )
            // Only the Success branch, and an Error whose last valid state was Success, draw the
            // built-in results list. Every other case is delegated to a caller slot.
            when (val currentState = state.value) {
                is SearchState.Success -> {
                    SearchResultsLazyColumn(
                        searchResults = currentState.results,
                        onItemClickListener = {
                            onArticleClick(it.id.value, mapOf())
                        }
                    )
                }

                is SearchState.NoResults -> {
                    OnNoResults()
                }

                is SearchState.Empty -> {
                    OnEmpty()
                }

                is SearchState.Loading -> {
                    // The spinner colour comes from the screen style rather than from the caller,
                    // so all loading slots share one theme colour.
                    OnLoading(style.loadingSpinnerColor)
                }

                is SearchState.Error -> {
                    // If there's a last valid state to return to, display it first
                    when (val latestState = currentState.lastValidState) {
                        is SearchState.Success -> SearchResultsLazyColumn(
                            searchResults = latestState.results,
                            onItemClickListener = {
                                onArticleClick(it.id.value, mapOf())
                            }
                        )
                        is SearchState.Empty -> {
                            OnEmpty()
                        }
                        is SearchState.NoResults -> {
                            OnNoResults()
                        }
                        else -> {
                            // no-op
                        }
                    }
                    // OnError is composed after any restored content in the same Column, so it
                    // appears below it. For example, if the state goes from Success to a failed
                    // search, the previous results stay visible and the error content is placed
                    // underneath. If the last valid state is Loading or missing, only the error
                    // content is shown.
                    OnError(currentState)
                }
            }
        }
    }

    /**
     * The opt-in is needed because TextFieldDefaults.TextFieldDecorationBox is marked as an
     * experimental Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SearchControlsView(
        onSearchTextChange: (String) -> Unit,
        onSearchClicked: () -> Unit = {},
        placeHolder: @Composable () -> Unit = simpleLabel("Search query"),
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    ) {
        // The text is held only inside this composable and starts empty. Callers cannot set it
        // from outside; they only learn about it through onSearchTextChange.
        var query by remember { mutableStateOf("") }

        Row(
            modifier = modifier
                .padding(15.dp)
                .then(
                    Modifier
                        .background(
                            style.searchViewBackgroundColor,
                            style.searchViewBackgroundShape
                        )
                        .height(36.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            BasicTextField(
                value = query,
                onValueChange = remember(onSearchTextChange) {
                    {
                        // The caller is notified before the local text changes, so it receives
                        // each new value in the same order as the user's edits.
                        onSearchTextChange(it)
                        query = it
                    }
                },
                modifier = Modifier
                    .weight(1F)
                    .fillMaxHeight(),
                textStyle = style.searchViewTextStyle,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = remember(onSearchClicked) {
                        { onSearchClicked() }
                    }
                ),
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = query,
                        innerTextField = innerTextField,
                        singleLine = true,
                        enabled = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        contentPadding = PaddingValues(5.dp),
                        colors = style.searchViewTextColors,
                        isError = false,
                        placeholder = placeHolder,
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        }
                    )
                }
            )

            // The clear button exists only while there is text, so an empty field shows just the
            // search icon and the placeholder.
            if (query.isNotEmpty()) {
                IconButton(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    onClick = remember(query, onSearchTextChange) {
                        {
                            // Clearing resets the local text and then reports an empty string.
                            // Because onSearchClicked carries no query, a caller that searches on
                            // submit must track the text through these change callbacks.
                            query = ""
                            onSearchTextChange("")
                        }
                    },
                    content = {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                )
            }
        }

    }
}
