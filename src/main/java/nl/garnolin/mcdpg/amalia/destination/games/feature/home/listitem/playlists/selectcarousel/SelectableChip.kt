/*
 * Draws a single-line text chip whose colours and text style come from the theme's carousel chip
 * entries, picking the selected or default entry by the selected flag. The caller owns the
 * selected state; the chip only reports taps through onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun SelectableChip(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    // Both theme entries expose colors and textStyles, so the rest of the body reads chipTheme
    // without branching again.
    val chipTheme = when (selected) {
        true -> LocalThemeData.current.carouselChips.selected
        false -> LocalThemeData.current.carouselChips.default
    }

    // Clip comes before background so the fill follows the 5 dp rounded corners; enabled is passed
    // as the skeleton's isVisible, while clickable is attached whatever its value.
    Box(
        modifier = modifier
            .testTag("SelectableChip")
            .clip(RoundedCornerShape(5.dp))
            .background(chipTheme.colors.background)
            .clickable(onClick = onClick)
            .skeleton(isVisible = enabled),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .padding(10.dp),
            text = text,
            color = chipTheme.colors.label,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = chipTheme.textStyles.label
        )
    }
}
