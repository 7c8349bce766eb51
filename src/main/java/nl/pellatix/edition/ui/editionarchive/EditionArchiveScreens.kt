/*
 * Shows the edition archive in Compose, driven by the LiveData view state of EomArchiveViewModel.
 * Loading shows a spinner, and a failure shows either a general error view or a header with a
 * retry that calls fetchArchive. Success shows a header above a lazy list of rows. Each row bolds
 * its title and hides its open button when its id equals openEditionId. Taps on a row go to the
 * optional click listener. Colours, shapes and text styles come from `style`, set up through
 * ComposableScreen with DefaultEomArchiveStyles.
 */
package nl.pellatix.edition.ui.editionarchive

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.ui.ViewError
import nl.pellatix.common.ui.ViewState
import nl.pellatix.edition.ui.compose.GenericViews
import nl.pellatix.edition.ui.compose.HandleGenericErrors
import nl.pellatix.edition.ui.compose.OnlyOnTablet
import nl.pellatix.feature.eom.archive.EditionArchiveViewData
import nl.pellatix.feature.eom.archive.EomArchiveViewModel
import nl.pellatix.ui.compose.ComposableScreen

/**
 * Holds the archive screens as one stateless object, so every composable reads the same `style`
 * instance.
 */
object EditionArchiveScreens : ComposableScreen<EomArchiveStyles>(DefaultEomArchiveStyles), HandleGenericErrors {

    @Composable
    fun MainScreen(
        viewModel: EomArchiveViewModel,
        openEditionId: String?,
        editionArchiveItemClickListener: ComposeEditionArchiveFragment.EditionArchiveItemClickListener? = null
    ) {
        // The 300dp minimum height keeps the box from collapsing, so the loading view sized by
        // matchParentSize still has room to show.
        Box(Modifier.defaultMinSize(minHeight = 300.dp)) {
            // observeAsState starts as null until the LiveData emits, and null falls to the empty
            // else branch, so nothing renders at first.
            val viewState by viewModel.viewState.observeAsState()
            when (viewState) {
                is ViewState.Loading -> GenericViews.LoadingState(Modifier.matchParentSize())
                is ViewState.Failure -> {
                    // A delegated property cannot be smart-cast, so the state is cast explicitly
                    // here and again in the success branch.
                    val error = (viewState as ViewState.Failure).viewError
                    // Only GeneralViewError gets its own view; every other error shows the header
                    // with a retry that refetches the archive.
                    when (error) {
                        is ViewError.GeneralViewError -> GeneralErrorState(error)
                        else -> ErrorState { viewModel.fetchArchive() }
                    }
                }

                is ViewState.Success ->
                    Column(Modifier.fillMaxSize().padding(bottom = 20.dp)) {
                        HeaderView()
                        // The success data is cast unchecked to a list of EditionArchiveViewData,
                        // so the view model must publish that exact type.
                        ItemList(
                            Modifier.fillMaxSize(),
                            (viewState as ViewState.Success<List<EditionArchiveViewData>>).data,
                            openEditionId,
                            editionArchiveItemClickListener
                        )
                    }

                else -> {
                }
            }
        }
    }

    /**
     * Keeps the header above the generic error view, so a failed load looks the same as a loaded
     * list.
     */
    @Composable
    fun ErrorState(retryAction: () -> Unit) {
        Column(Modifier.fillMaxSize()) {
            HeaderView()
            GenericViews.ErrorState(retryAction)
        }
    }

    @Suppress("NAME_SHADOWING")
    @Composable
    fun ItemList(
        modifier: Modifier = Modifier,
        items: List<EditionArchiveViewData>,
        openEditionId: String?,
        editionArchiveItemClickListener: ComposeEditionArchiveFragment.EditionArchiveItemClickListener? = null
    ) {
        // Remembering the list state keeps the scroll position when the list recomposes with new
        // data.
        val lazyColumnState = rememberLazyListState()

        // The Scaffold's inner padding becomes the list's content padding, so rows are not drawn
        // under anything the Scaffold reserves.
        Scaffold { innerPadding ->
            LazyColumn(
                modifier = modifier,
                state = lazyColumnState,
                contentPadding = innerPadding
            ) {
                // Rows are built by position. For example, three items give indices 0 to 2, and
                // each index is read straight from `items`.
                items(items.size) { index ->
                    val item = items[index]
                    // With a null listener, a tap does nothing. With a null openEditionId, a row
                    // is selected only if its id is also null.
                    EditionItemRow(
                        title = item.title,
                        selected = item.id == openEditionId,
                        offlineAvailable = item.isOfflineAvailable,
                        onClick = { editionArchiveItemClickListener?.onItemClicked(item) }
                    )
                }
            }
        }

        OnlyOnTablet {
        }
    }

    /**
     * Shows a fixed 48dp bar whose description text is centred vertically and inset 16dp on each
     * side.
     */
    @Composable
    fun HeaderView(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier.height(48.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.eom_archive_header)),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.Eom_Archive_Description),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = style.archiveHeaderTextStyle
            )
        }
    }

    @Composable
    fun EditionItemRow(
        title: String,
        selected: Boolean,
        offlineAvailable: Boolean,
        onClick: () -> Unit
    ) {
        Column {
            // The whole 60dp row is clickable, not just its text or button.
            Box(
                Modifier.height(60.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clickable(onClick = onClick)
            ) {
                // The title column takes 75% of the width, leaving the right quarter free for the
                // open button.
                Column(Modifier.fillMaxWidth(0.75f).align(Alignment.CenterStart)) {
                    Text(
                        text = title,
                        style = style.listItemTextStyle,
                        fontSize = 16.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    )
                    // The offline label adds a second, smaller grey line under the title only for
                    // editions available offline.
                    if (offlineAvailable) {
                        Text(
                            text = stringResource(id = R.string.Archive_list_offlineAvailable),
                            modifier = Modifier.padding(top = 2.dp),
                            color = colorResource(id = R.color.light_gray),
                            fontSize = 14.sp,
                            style = style.listItemTextStyle
                        )
                    }
                }

                // The open button appears only on rows that are not the open edition. It reuses
                // the row's onClick, so the button and the row act the same.
                if (!selected) {
                    Box(
                        Modifier.align(Alignment.CenterEnd)
                            .background(style.openButtonColor, style.openButtonShape)
                            .padding(style.openButtonPadding)
                            .clickable(onClick = onClick)
                    ) {
                        Text(
                            text = stringResource(id = R.string.Archive_list_open),
                            modifier = Modifier.align(Alignment.Center),
                            style = style.openButtonTextStyle
                        )
                    }
                }
            }

            // A 1dp divider inset 16dp on both sides follows every row, including the last one.
            Row(
                Modifier.padding(start = 16.dp, end = 16.dp)) {
                Divider(
                    color = style.dividerColor,
                    thickness = 1.dp
                )
            }
        }
    }

}
