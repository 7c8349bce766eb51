/*
 * Draws the footer row of an overview content item, along with its bookmark toggle. BlockFooter
 * uses a fixed NotBookmarked state in previews; otherwise it goes through the view-model overload,
 * which turns the footer into a bookmark state flow, collects it, and adds bottom padding by
 * footer kind. Both paths end in the stateless overload, which picks DateFooter, TextFooter or
 * AudioFooter by footer variant and passes BookmarkIcon in as a slot. Bookmark clicks go back to
 * the view model, and audio taps go out through onInteraction.
 */
package nl.pellatix.edition.overview.presentation.blocks.footer.type

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers
import nl.pellatix.edition.overview.presentation.blocks.footer.BookmarkViewState
import nl.pellatix.edition.overview.presentation.bookmark.OverviewPageBookmarkViewModel
import nl.pellatix.edition.overview.presentation.content.OverviewContentFooterViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun BlockFooter(
    modifier: Modifier = Modifier,
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit = {},
) {
    // The preview branch calls the stateless overload directly, so hiltViewModel is never reached.
    // The stub state shows the empty bookmark icon, clicks do nothing, and no bottom padding is
    // added.
    if (isPreview()) {
        val preview = BookmarkViewState.NotBookmarked(
            contentId = "123"
        )
        BlockFooterContent(
            modifier,
            data,
            theme,
            preview,
            {},
            onInteraction = onInteraction
        )
    } else {
        // The positional arguments bind modifier, data and theme, so viewmodel falls back to its
        // hiltViewModel() default.
        BlockFooterContent(
            modifier,
            data,
            theme,
            onInteraction = onInteraction
        )
    }
}

@Composable
internal fun BlockFooterContent(
    modifier: Modifier,
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    viewmodel: OverviewPageBookmarkViewModel = hiltViewModel(),
    onInteraction: (OverviewPageInteraction) -> Unit = {},
) {
    // Keying remember on data.footer rebuilds the flow only when the footer changes.
    // Recompositions with an equal footer reuse the existing flow instead of calling
    // bookmarkStateFor again.
    val bookmarkState = remember(data.footer) { viewmodel.bookmarkStateFor(data.footer) }
    // The state starts as Disabled, which hides the icon until the flow emits its first value.
    // Collection follows the lifecycle, so it pauses while the screen is not started.
    val currentBookmarkState by bookmarkState.collectAsStateWithLifecycle(BookmarkViewState.Disabled)

    // The padding is applied here and not in the stateless overload, so callers that use that
    // overload directly get none.
    val padding = data.footer.footerBottomPadding()

    BlockFooterContent(
        modifier = modifier.padding(bottom = padding),
        data = data,
        theme = theme,
        bookmarkState = currentBookmarkState,
        onBookmarkClick = { state -> viewmodel.onBookmarkClick(state = state, element = data) },
        onInteraction = onInteraction
    )
}

/**
 * Date and Text footers get Spacing.x050 at the bottom, while Audio and None get Spacing.x000. The
 * when has no else branch, so a new footer variant will not compile until it gets a value here.
 */
internal fun OverviewContentFooterViewData.footerBottomPadding() =
    when (this) {
        is OverviewContentFooterViewData.Date -> Spacing.x050
        is OverviewContentFooterViewData.Text -> Spacing.x050
        is OverviewContentFooterViewData.Audio -> Spacing.x000
        OverviewContentFooterViewData.None -> Spacing.x000
    }

/**
 * Stateless overload: it receives the bookmark state and click handler from outside, so it can be
 * driven without a view model.
 */
@Composable
internal fun BlockFooterContent(
    modifier: Modifier,
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    bookmarkState: BookmarkViewState,
    onBookmarkClick: (BookmarkViewState) -> Unit,
    onInteraction: (OverviewPageInteraction) -> Unit = {},
) {
    // Binding the footer to a val lets each branch smart-cast it, which gives typed access to
    // viewData and, for Audio, to footer.tapAction.
    when (val footer = data.footer) {
        is OverviewContentFooterViewData.Date -> DateFooter(
            modifier = modifier,
            viewData = footer,
            contentColor = theme.foregroundSecondary(),
            bookmarkAction = {
                BookmarkIcon(
                    bookmarkState = bookmarkState,
                    tint = theme.foregroundPrimary(),
                    onClick = onBookmarkClick
                )
            }
        )

        is OverviewContentFooterViewData.Text -> TextFooter(
            modifier = modifier,
            viewData = footer,
            color = theme.foregroundSecondary(),
            bookmarkAction = {
                BookmarkIcon(
                    bookmarkState = bookmarkState,
                    tint = theme.foregroundPrimary(),
                    onClick = onBookmarkClick
                )
            }
        )

        // None draws nothing, so the collected bookmark state is unused for it. The Audio branch
        // below is the only one that calls onInteraction, sending a Footer interaction built from
        // the item's title and uuid and the footer's tapAction.
        OverviewContentFooterViewData.None -> {}
        is OverviewContentFooterViewData.Audio -> AudioFooter(
            modifier = modifier,
            viewData = footer,
            contentColor = theme.foregroundSecondary(),
            bookmarkAction = {
                BookmarkIcon(
                    bookmarkState = bookmarkState,
                    tint = theme.foregroundPrimary(),
                    onClick = onBookmarkClick
                )
            },
            onAudioClick = {
                onInteraction.invoke(
                    OverviewPageInteraction.Footer(
                        OverviewTrackingIdentifiers(
                            title = data.identifiers.title,
                            uuid =  data.identifiers.uuid,
                            tapAction = footer.tapAction
                        )
                    )
                )
            }
        )
    }
}

/**
 * Shows a tappable bookmark glyph that reflects the given state. It reports that same state back
 * through onClick, so the receiver knows which state the tap was made from.
 */
@Composable
private fun BookmarkIcon(
    modifier: Modifier = Modifier,
    bookmarkState: BookmarkViewState,
    tint: Color,
    onClick: (bookmarkState: BookmarkViewState) -> Unit
) {
    // The description names the action a tap performs: a filled icon pairs with the unbookmark
    // label, and an empty icon pairs with the bookmark label.
    val (icon, contentDescription) = when (bookmarkState) {
        is BookmarkViewState.Bookmarked -> painterResource(
            R.drawable.ic_bookmark_filled
        ) to stringResource(R.string.TopNavigation_action_unbookmarkButton)

        is BookmarkViewState.NotBookmarked -> painterResource(
            R.drawable.ic_bookmark_empty
        ) to stringResource(R.string.TopNavigation_action_bookmarkButton)

        BookmarkViewState.Disabled -> null to null // Hide the icon when disabled.
    }

    // Only Disabled yields a null icon, and in that case nothing is emitted, so there is no click
    // target either.
    if (icon != null) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = modifier
                .size(Size.x200)
                .clickableWithBounce { onClick.invoke(bookmarkState) }
                .semantics {
                    // Marking the node as a button lets accessibility services announce the icon
                    // as an actionable control.
                    role = Role.Button
                },
            tint = tint
        )
    }
}
