/*
 * Renders the search screen: a toolbar, a query field and a results area, all driven by
 * SearchViewModel. Text typed in SearchHeader goes to model.search on every change and again on
 * the keyboard's search key, and the model's SearchState decides what SearchResult shows. An Error
 * state falls back to its lastValidState when that was Success, Empty or NoResults, and otherwise
 * shows a snackbar error whose dismissal calls refreshSearch. SearchScreen creates one
 * SnackbarHostState and shares it: the header dismisses the current snackbar on each new query,
 * and the error view shows its snackbar through it. The screen leaves only by passing a
 * NavigationEvent to its caller.
 */
package nl.pellatix.edition.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.view.SearchResultsLazyColumn
import nl.pellatix.edition.ui.components.accessibility.AnnounceMessageOnce
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorScreenBehaviour
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.ui.utils.toViewData
import nl.pellatix.ui.widget.UpdateRequiredDialog
import nl.pellatix.ui.widget.genericviews.GenericViews

/**
 * Fill behind the query field, drawn with searchViewBackgroundShape; each RawColor here holds a
 * light and a dark value and is invoked during composition to get the Color to draw.
 */
private val searchViewBackgroundColor = RawColor(
    light = AppLightColors.neutral_400,
    dark = AppDarkColors.neutral_400
)
private val searchViewBackgroundShape = RoundedCornerShape(8.dp)
/**
 * Color for the icon and text shown by SearchEmpty, and for getPlaceHolderTextStyle.
 */
private val searchPlaceholderItemColor = RawColor(
    light = AppLightColors.neutral_900,
    dark = AppDarkColors.neutral_900
)

/**
 * Color for the typed text, the cursor, the placeholder, the leading icon and the clear button, so
 * they all read alike on the field background.
 */
private val searchViewTextColor = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000
)

/**
 * Entry point for the search route; the caller turns each NavigationEvent into real navigation.
 */
@Composable
fun SearchScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val model = hiltViewModel<SearchViewModel>()
    val state by model.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Remembered once, so later recompositions keep reading the same object's value rather than
    // fetching it from the model again.
    val updateRequired = remember { model.updateRequired }
    // Until the model's toolbar flow emits, the toolbar is drawn from a default
    // SearchToolbarViewData.
    val toolbarData = model.toolbarViewData.collectAsStateWithLifecycle(
        initialValue = SearchToolbarViewData()
    )

    // Used by the up action to hide the soft keyboard before going back, since the query field
    // holds focus from its first composition.
    val keyboardController = LocalSoftwareKeyboardController.current
    // With the IME insets as content insets, the padding passed to the content grows while the
    // keyboard is open, so results stay above it.
    Scaffold(
        topBar = {
            SearchToolbar(
                data = toolbarData.value,
                onSearchToolbarNavigateUp = {
                    keyboardController?.hide()
                    onNavigationEvent(NavigationEvent.Action.Back)
                },
                onSearchToolbarOpenMenu = {
                    onNavigationEvent(NavigationEvent.Route.SettingsMenu)
                }
            )
        },
        contentWindowInsets = WindowInsets.ime
    ) {
        // Applying the Scaffold padding first keeps the column below the toolbar and above the
        // keyboard.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the first value of initialQuery is used, because SearchHeader copies it into
            // its own remembered state.
            SearchHeader(
                model.initialQuery,
                { searchQuery ->
                    model.search(searchQuery)
                    // A new query makes any error snackbar from the previous search stale, so it
                    // is closed here.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            )
            // The retry callback is what the error snackbar calls on dismiss.
            SearchResult(
                state,
                snackbarHostState,
                onNavigationEvent,
                { model.refreshSearch() }
            )
            // Drawn inside the column over the search content whenever the model's updateRequired
            // value becomes true.
            if (updateRequired.value) {
                UpdateRequiredDialog(
                    context = LocalContext.current,
                    onUpdateAppButtonClick = {
                        onNavigationEvent(NavigationEvent.Router.UpdateApp)
                    }
                )
            }
        }
    }
    // A screen view goes to the model only when the handler passes a non-null value; leaving the
    // screen records nothing.
    ScreenViewTrackingHandler(
        pageType = PageViewType.Search,
        trackScreenView = { it?.let(model::onScreenView) },
        trackScreenLeave = {}
    )
}

/**
 * Maps each SearchState to exactly one view; for Error it shows the last valid view if there is
 * one, so a failed refresh does not wipe results already on screen.
 */
@Composable
private fun SearchResult(
    state: SearchState,
    snackbarHostState: SnackbarHostState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onRetry: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            is SearchState.Loading -> {
                GenericViews.LoadingState()
            }

            SearchState.NoResults -> {
                SearchNoResults()
            }

            is SearchState.Success -> {
                // Each result builds its own NavigationEvent when clicked.
                SearchResultsLazyColumn(
                    state.results,
                    onItemClickListener = {
                        onNavigationEvent(it.toNavigationEvent())
                    }
                )
            }

            is SearchState.Empty -> {
                SearchEmpty()
            }

            is SearchState.Error -> {
                // lastValidState decides the fallback; any value other than Success, Empty or
                // NoResults ends in the snackbar error below.
                when (state.lastValidState) {
                    is SearchState.Success -> {
                        // Unlike the normal Success branch, a click here always routes to a
                        // default article destination built from the item's id value.
                        SearchResultsLazyColumn(
                            state.lastValidState.results,
                            onItemClickListener = {
                                onNavigationEvent(
                                    NavigationEvent.Route.Articles(ArticleDestination.Default(it.id.value))
                                )
                            }
                        )
                    }

                    is SearchState.Empty -> {
                        SearchEmpty()
                    }

                    SearchState.NoResults -> {
                        SearchNoResults()
                    }

                    else -> {
                        // Only reached when there is nothing valid to show; dismissing the
                        // snackbar runs onRetry, which repeats the search.
                        ErrorScreen(
                            behaviour = ErrorScreenBehaviour.Snackbar,
                            viewData = state.error.toViewData(),
                            state = snackbarHostState,
                            onDismiss = onRetry
                        )
                    }
                }
            }
        }
    }
}

/**
 * Query field with a clear button; it keeps its own copy of the text and reports every change
 * through onQueryUpdated.
 */
@Composable
private fun SearchHeader(
    query: String,
    onQueryUpdated: (String) -> Unit,
    source: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Lets both the first composition and the clear button put the cursor back in the field.
    val focusRequester = remember { FocusRequester() }

    // Seeded once from query; later changes to the query parameter do not reset what the user
    // typed.
    var _query by remember { mutableStateOf(query) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Rebuilt only when the keyboard controller changes; the search action reads the query's
    // current state value when pressed, so it sends the latest text.
    val keyboardActions = remember(keyboardController) {
        KeyboardActions(onSearch = {
            keyboardController?.hide()
            focusManager.clearFocus()
            onQueryUpdated(_query)
        })
    }

    // The vertical padding is applied before the background, so it sits outside the rounded fill
    // and the fill is exactly Size.x600 tall.
    Row(
        modifier = Modifier
            .restrictedContentWidth()
            .padding(vertical = Spacing.x200)
            .background(searchViewBackgroundColor(), searchViewBackgroundShape)
            .height(Size.x600),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // onValueChange reports the new text to the caller before storing it, so a search starts
        // on every keystroke, not only on the search key.
        BasicTextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .weight(1f)
                .fillMaxHeight(),
            value = _query,
            onValueChange = {
                onQueryUpdated(it)
                _query = it
            },
            textStyle = TextStyle(color = searchViewTextColor(), fontSize = 15.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = keyboardActions,
            interactionSource = source,
            cursorBrush = SolidColor(searchViewTextColor()),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = _query,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = source,
                    placeholder = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painterResource(id = R.drawable.ic_search),
                                contentDescription = null,
                                tint = searchViewTextColor()
                            )
                            Text(
                                stringResource(id = R.string.generic_search_searchfor),
                                style = TextStyle(
                                    color = searchViewTextColor(),
                                    fontSize = FontSize.x100,
                                    fontFamily = AppFontFamily.Unbranded.roboto
                                )
                            )
                        }
                    },
                    leadingIcon = {
                        Icon(
                            painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                            tint = searchViewTextColor()
                        )
                    },
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = searchViewTextColor(),
                        unfocusedTextColor = searchViewTextColor(),
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(5.dp)
                )
            }
        )
        // The clear button exists only while there is text; for example, after typing "a" it
        // appears, and clearing removes it again.
        if (_query.isNotEmpty()) {
            // Clearing sends an empty query to the caller, just like typing would, and then
            // refocuses the field so the user can type again at once.
            IconButton(
                onClick = {
                    _query = ""
                    onQueryUpdated(_query)
                    focusRequester.requestFocus()
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                content = {
                    Icon(
                        painterResource(id = R.drawable.ic_cancel),
                        contentDescription = stringResource(id = R.string.generic_clear),
                        tint = searchViewTextColor()
                    )
                }
            )
        }
        // Keyed on Unit, it runs once when the header enters composition, which focuses the field
        // as soon as the screen opens.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Shown for SearchState.Empty: a centered large search icon over text capped at 200dp wide,
 * filling the whole area.
 */
@Composable
private fun SearchEmpty() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painterResource(id = R.drawable.ic_search_large),
            contentDescription = null,
            modifier = Modifier
                .height(40.dp)
                .width(40.dp),
            tint = searchPlaceholderItemColor()
        )
        Text(
            text = stringResource(R.string.Search_empty_placeholder),
            modifier = Modifier
                .width(200.dp)
                .padding(top = Spacing.x200),
            color = searchPlaceholderItemColor(),
            textAlign = TextAlign.Center,
            style = getPlaceHolderTextStyle()
        )
    }
}

/**
 * Shown when a search returns nothing; the same string is both announced for accessibility and
 * drawn as text.
 */
@Composable
fun SearchNoResults() {
    val noResultsString = stringResource(R.string.Search_Live_NoResults)
    // Announces the message once rather than on every recomposition, so a screen reader hears it
    // only one time.
    AnnounceMessageOnce(message = noResultsString)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.x200),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = noResultsString
        )
    }
}

/**
 * Adapts SearchToolbarViewData to the shared Toolbar with a title as content.
 */
@Composable
private fun SearchToolbar(
    data: SearchToolbarViewData,
    onSearchToolbarNavigateUp: () -> Unit,
    onSearchToolbarOpenMenu: () -> Unit,
) {
    // Every action click opens the settings menu, whichever action was tapped.
    Toolbar(
        viewData = ToolbarViewData(
            navigation = data.navigation,
            content = ToolbarViewData.Content.Title(data.title()),
            actions = data.actions,
            decoration = data.decoration
        ),
        onNavigationClick = { onSearchToolbarNavigateUp() },
        onActionClick = { onSearchToolbarOpenMenu() }
    )
}

/**
 * Builds a new placeholder style on each call; it must be called from composition, as SearchEmpty
 * does.
 */
@Composable
private fun getPlaceHolderTextStyle() = TextStyle(
    color = searchPlaceholderItemColor(),
    fontSize = FontSize.x100,
    fontFamily = AppFontFamily.Unbranded.roboto,
    textAlign = TextAlign.Center,
)
