/*
 * Draws a centered top app bar for a details screen, styled from a ToolbarThemeData that supplies
 * its colors, title text style and two vector icon resources. The back button is always shown and
 * calls onBack. The feedback button appears only when onFeedbackClick is non-null. A null title
 * leaves the title slot empty. The test tags "BackButton" and "FeedbackButton" let UI tests find
 * the two buttons.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * Common Details module toolbar with a back button and an optional feedback button
 */
@Composable
@Suppress("ComposableLambdaParameterNaming")
internal fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) {
    // One icon color feeds both the navigation and action slots so the back and feedback icons
    // match; other bar colors keep Material defaults.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = toolbarThemeData.colors.background,
        actionIconContentColor = toolbarThemeData.colors.icon,
        navigationIconContentColor = toolbarThemeData.colors.icon
    )
    CenterAlignedTopAppBar(
        colors = colors,
        title = {
            if (title != null) {
                // This is drawn only for a non-null title; an empty string still adds a Text that
                // shows nothing.
                Text(
                    text = title,
                    style = toolbarThemeData.textStyles.title
                )
            }
        },
        navigationIcon = {
            IconButton(
                modifier = Modifier.testTag("BackButton"),
                onClick = onBack
            ) {
                // No tint is passed, so this icon takes navigationIconContentColor from the colors
                // above.
                Icon(
                    imageVector = ImageVector.vectorResource(toolbarThemeData.icons.navigation),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back)
                )
            }
        },
        actions = {
            if (onFeedbackClick != null) {
                // This tint is the same value the colors above already give action icons, so the
                // feedback icon matches the back icon.
                val tint = toolbarThemeData.colors.icon
                IconButton(
                    modifier = Modifier.testTag("FeedbackButton"),
                    onClick = onFeedbackClick
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = tint
                    )
                }
            }
        }
    )
}
