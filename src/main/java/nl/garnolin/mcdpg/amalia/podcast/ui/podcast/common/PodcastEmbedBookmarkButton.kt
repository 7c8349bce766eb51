/*
 * Draws the podcast embed's bookmark toggle, where the bookmarked flag alone picks the icon, the
 * spoken label and the click action label. The composable keeps no state of its own, so the icon
 * only changes when the caller passes a new bookmarked value.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.uiprovider.BookmarkUiProvider

/**
 * Bookmark button used by the podcast embed.
 *
 * The icon, label and click label are read from the shared [BookmarkUiProvider]; the button is
 * only clickable when [onClick] is set.
 */
@Composable
fun PodcastEmbedBookmarkButton(
    bookmarked: Boolean,
    onClick: (() -> Unit)?,
) {
    // Kept as a string key for now and only resolved where it becomes the icon's content
    // description, so it names the current state.
    val label = BookmarkUiProvider.getLabel(bookmarked)
    // Resolved here because the click label must be a plain string; it names the action, so a
    // screen reader hears both the state and what a tap will do.
    val contentDescription = provideString(BookmarkUiProvider.getActionLabel(bookmarked))

    Box(
        modifier =
            Modifier
                .minimumInteractiveComponentSize()
                .conditional(onClick != null) {
                    // The safe call is still needed because the lambda captures the nullable
                    // parameter, even though conditional only adds this clickable when onClick is
                    // non-null.
                    noRippleClickable(
                        onClickLabel = contentDescription,
                        onClick = {
                            onClick?.invoke()
                        },
                    )
                },
        contentAlignment = Alignment.Center,
    ) {
        // Tinted white for both states, so only the icon resource shows whether the item is
        // bookmarked.
        Icon(
            painter = painterResource(BookmarkUiProvider.getIconRes(bookmarked)),
            contentDescription = provideString(label),
            tint = Color.White,
        )
    }
}
