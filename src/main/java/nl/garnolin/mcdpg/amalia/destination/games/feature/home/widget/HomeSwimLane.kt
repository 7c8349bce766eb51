package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * Homescreen swimlane, used to display the games feed.
 *
 * @param items List of child items.
 * @param fraction Value between 0f and 1f, indicating how much of the total screen width is used to display the swimlane.
 * @param isLastItemMaxWidth When true, the end spacer is sized from the measured width of the last item;
 * otherwise it has the same width as the start spacer.
 * @param modifier Modifier
 * @param values Content padding of the swimlane.
 * @param itemContent Render the individual items.
 */
@Composable
fun <T> HomeSwimlane(
    items: List<T>,
    fraction: Float,
    isLastItemMaxWidth: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, T, Modifier) -> Unit
) {
    val lastItemWidthPx = remember { mutableIntStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding
    ) {
        /**
         * Spacers are added before the first and after the last item,
         * so the items can be displayed centered on screen.
         * The start offset is half of (1 - {swimlane width fraction}) of the screen width.
         */
        val offset = (1 - fraction) * screenWidth / 2
        // Items are capped at the smaller of 320dp and this value, e.g. 288dp on a 360dp screen.
        val screenWidth80percent = (0.8f * screenWidth)

        startSpacerItem(startSpacerWidth = offset)

        itemsIndexed(items) { index, item ->
            val itemModifier = Modifier
                .widthIn(
                    max = minOf(320.dp, screenWidth80percent) // limit to acceptable maximum
                )
                .onGloballyPositioned {
                    // Every composed item writes here, so this holds the width of whichever item
                    // was positioned most recently, not necessarily the last in the list. It stays
                    // 0 until the first layout pass.
                    lastItemWidthPx.intValue = it.size.width
                }
            itemContent(index, item, itemModifier)
        }

        // The stored width is read while the list is built, so a new value rebuilds the end
        // spacer.
        endSpacerItem(
            screenWidth = screenWidth,
            offset = offset,
            lastItemWidthPx = lastItemWidthPx.intValue,
            isLastItemMaxWidth = isLastItemMaxWidth
        )
    }
}

fun LazyListScope.startSpacerItem(startSpacerWidth: Dp) {
    item {
        Spacer(modifier = Modifier.width(startSpacerWidth))
    }
}

fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean
) {
    item {
        val density = LocalDensity.current
        val spacerWidth = when {
            // This makes the spacer, the last item and the offset add up to the screen width.
            // Scrolled to the end, the last item then starts at the same offset as the first item.
            // Example: a 400dp screen, 40dp offset and 320dp item give a 40dp spacer.
            isLastItemMaxWidth -> screenWidth - with(density) { lastItemWidthPx.toDp() } - offset
            else -> offset
        }
        Spacer(modifier = Modifier.width(spacerWidth))
    }
}
