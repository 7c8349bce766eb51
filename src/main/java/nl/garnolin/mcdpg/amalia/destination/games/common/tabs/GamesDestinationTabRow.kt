/*
 * Renders a themed scrollable tab row bound to a pager. The selected tab follows the pager's
 * current page, and tapping a tab animates the pager to that page inside a coroutine. Colors come
 * from the theme data provided through a composition local. The caller's lambdas produce each
 * tab's title and coach-mark settings from its item. The underline indicator starts hidden and
 * slides in once.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The indicator looks up tab positions by the pager's current page, so items needs an entry for
 * every page the pager can show. Without a coachMarkProducer, each tab's coach mark is Disabled.
 */
@Composable
fun <T> GamesDestinationTabRow(
    variantPagerState: PagerState,
    items: List<T>,
    titleProducer: (item: T) -> String,
    coachMarkProducer: (item: T) -> AmaliaCoachMarkProperties = { AmaliaCoachMarkProperties.Disabled }
) {
    val tabs = LocalThemeData.current.tabs
    val material = LocalThemeData.current.material
    // The scope stays the same across recompositions, and its coroutines are cancelled when this
    // row leaves composition.
    val coroutineScope = rememberCoroutineScope()
    AmaliaScrollableTabRow(
        items = items,
        selectedTabIndex = variantPagerState.currentPage,
        modifier = Modifier
            .background(material.colors.background)
            .padding(horizontal = 20.dp),
        containerColor = material.colors.background,
        edgePadding = 0.dp,
        indicator = { positions ->
            // The indicator slides in once after the first composition
            var animate by remember { mutableStateOf(false) }
            LaunchedEffect(key1 = null) {
                // The constant key runs this once, after the first frame. The change from false to
                // true then plays the enter slide, which would not play if animate started as
                // true.
                animate = true
            }
            AnimatedVisibility(
                animate,
                enter = slideInVertically { it / 2 },
                exit = fadeOut()
            ) {
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(positions[variantPagerState.currentPage]),
                    color = tabs.selected.colors.underline
                )
            }
        },
        tab = { index, item, active, modifier ->
            val onTabClick = remember(coroutineScope, variantPagerState, index) {
                { _: Int ->
                    coroutineScope.launch {
                        // animateScrollToPage suspends, so it must run in a launched coroutine
                        // rather than directly in the click handler.
                        variantPagerState.animateScrollToPage(index)
                    }
                    // Returning Unit instead of the launched Job keeps the lambda's type as (Int)
                    // -> Unit.
                    Unit
                }
            }

            GamesDestinationTab(
                index = index,
                title = titleProducer(item),
                coachMarkData = coachMarkProducer(item),
                isSelected = active,
                onClick = onTabClick,
                modifier = modifier
            )
        }
    )
}
