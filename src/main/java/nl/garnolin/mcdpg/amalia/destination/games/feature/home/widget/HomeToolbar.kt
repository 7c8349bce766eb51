/*
 * Draws the home screen's centered top app bar, with everything taken from the current theme's
 * toolbar data. The title slot shows the themed logo. The only action is a feedback icon button,
 * shown when a callback is passed. The background color, the logo tint and the icon color all come
 * from LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?
) {
    // Reading the composition local here means the bar recomposes when a different theme is
    // provided.
    val toolbarThemeData = LocalThemeData.current.toolbar

    CenterAlignedTopAppBar(
        title = {
            toolbarThemeData.icons.logo?.let {
                // When the theme has no logo resource, the title slot stays empty. The logo is
                // capped at 45dp tall and tinted to a single theme color.
                Image(
                    painter = painterResource(id = it),
                    modifier = Modifier.heightIn(max = 45.dp),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = toolbarThemeData.colors.logo)
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            actionIconContentColor = toolbarThemeData.colors.icon
        ),
        actions = {
            onFeedbackClick?.let {
                // A null callback leaves out the button entirely rather than showing it disabled.
                // The test tag lets UI tests find the button.
                IconButton(onClick = it, modifier = Modifier.testTag(tag = "FeedbackButton")) {
                    Icon(
                        painter = painterResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon
                    )
                }
            }
        }
    )
}
