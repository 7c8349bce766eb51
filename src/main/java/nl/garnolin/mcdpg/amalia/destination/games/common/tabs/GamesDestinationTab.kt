/*
 * Renders one clickable, single-line tab wrapped in a coach mark anchored below it. The label's
 * color and text style come from the theme's selected or default tab entry. Theme values are read
 * from LocalThemeData, so callers must provide it. Clicks report the tab's own index back through
 * onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkAlignment
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
@Suppress("LongParameterList")
internal fun GamesDestinationTab(
    index: Int,
    title: String,
    coachMarkData: AmaliaCoachMarkProperties,
    isSelected: Boolean,
    onClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tabs = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors
    // Selection only swaps which theme entry supplies the label color and style; the tab
    // background always uses the material background color.
    val tabThemeData = if (isSelected) tabs.selected else tabs.default

    AmaliaCoachMark(
        properties = coachMarkData,
        style = LocalThemeData.current.coachMark.toStyle(),
        alignment = AmaliaCoachMarkAlignment.Bottom
    ) {
        Tab(
            selected = isSelected,
            onClick = remember(onClick, index) { { onClick(index) } },
            modifier =
                modifier
                    .testTag("VariantTab")
                    .background(colors.background),
            text = {
                Text(
                    text = title,
                    color = tabThemeData.colors.label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = tabThemeData.textStyles.label
                )
            }
        )
    }
}
