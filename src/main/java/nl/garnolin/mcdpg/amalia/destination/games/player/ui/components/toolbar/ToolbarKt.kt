/*
 * Builds the game player's top app bar, with a close button on the left, a premium badge in the
 * centre for premium games only, and optional feedback and share buttons on the right. Colours and
 * icons come from the player theme composition local, and the isPremium flag chooses between its
 * premium and default toolbar palettes. Each optional action is passed as a nullable lambda.
 * AnimatedFadeActionVisibility fades that action's button in when the lambda is non-null and out
 * when it becomes null, so callers toggle buttons by passing or withholding a callback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * onClose is required, so the close button is always present, while a null onShare or onFeedback
 * removes that button from the actions row.
 */
@Composable
fun Toolbar(
    isPremium: Boolean,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    onFeedback: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val theme = LocalGameDestinationPlayerTheme.current
    // One palette serves the whole bar: its background fills the container and its icons colour
    // tints all three icon buttons, so the icons stay matched to the background in both modes.
    val toolbarColors = if (isPremium) theme.colors.toolbar.premium else theme.colors.toolbar.default

    CenterAlignedTopAppBar(
        modifier = Modifier.fillMaxWidth(),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = toolbarColors.background),
        navigationIcon = {
            Row(
                modifier = modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The testTag values "CloseButton", "FeedbackButton" and "ShareButton" are the
                // handles UI tests use to find each button, so renaming them changes what those
                // tests can locate.
                IconButton(
                    modifier = Modifier
                        .testTag(tag = "CloseButton")
                        .align(Alignment.CenterVertically),
                    onClick = onClose
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                        tint = toolbarColors.icons
                    )
                }
            }
        },
        title = {
            if (isPremium) {
                // For a non-premium game this slot composes nothing, which leaves the centre of
                // the bar blank.
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = theme.icons.premiumIconRes),
                        contentDescription = "Premium game icon"
                    )
                }
            }
        },
        actions = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Feedback is declared before share, so share sits at the far right when both are
                // shown; inside the block, it is the non-null feedback callback.
                AnimatedFadeActionVisibility(onFeedback) {
                    IconButton(
                        modifier = Modifier
                            .testTag(tag = "FeedbackButton")
                            .align(Alignment.CenterVertically),
                        onClick = it
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(theme.icons.feedbackIconRes),
                            contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                            tint = toolbarColors.icons
                        )
                    }
                }
                AnimatedFadeActionVisibility(onShare) {
                    IconButton(
                        modifier = Modifier
                            .testTag(tag = "ShareButton")
                            .align(Alignment.CenterVertically),
                        onClick = it
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                            contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                            tint = toolbarColors.icons
                        )
                    }
                }
            }
        }
    )
}

/**
 * Extends RowScope so the AnimatedVisibility it wraps lays out as a row child. Visibility follows
 * whether action is null, and content receives the action already unwrapped, so call sites never
 * null-check it.
 */
@Composable
fun RowScope.AnimatedFadeActionVisibility(
    action: (() -> Unit)?,
    content: @Composable AnimatedVisibilityScope.(action: () -> Unit) -> Unit
) {
    AnimatedVisibility(
        visible = action != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The let is needed because content takes a non-null action; when action is null, nothing
        // is composed inside the animated block.
        action?.let { content(it) }
    }
}
