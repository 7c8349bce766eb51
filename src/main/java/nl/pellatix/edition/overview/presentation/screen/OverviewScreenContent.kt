/*
 * Renders the overview page as one vertical lazy list. Before building the list it collects each
 * group's theme by group id and exposes that map through a composition local, so group content
 * further down can look up its theme with getOrDefaultTheme instead of receiving it as a
 * parameter. Each page component then adds its items to the same list through a when that routes
 * advertisements and groups to their own block builders.
 */
package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.overview.presentation.blocks.advertisement.overviewAdvertisementBlock
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.group.style.defaultOverviewGroupTheme
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewViewData
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * The default is an empty map, so a lookup made outside the provider in OverviewScreenContent
 * always falls through to the default theme.
 */
internal val LocalGroupThemeMap: ProvidableCompositionLocal<Map<String, OverviewGroupTheme>> =
    staticCompositionLocalOf { emptyMap() }

/**
 * Any group id missing from the map gets defaultOverviewGroupTheme; for example, with a map
 * holding only "a", a lookup for "b" returns the default rather than null.
 */
internal fun Map<String, OverviewGroupTheme>.getOrDefaultTheme(groupId: String): OverviewGroupTheme =
    this[groupId] ?: defaultOverviewGroupTheme

@Composable
internal fun OverviewScreenContent(
    viewData: OverviewViewData,
    listState: LazyListState,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Theme per group id, provided to the group content below
    val groupThemeMap = remember(viewData.pageComponents) {
        // Keyed on the component list, so the map is rebuilt only when that list changes; if two
        // groups share an id, associate keeps the theme of the later one.
        viewData.pageComponents
            .filterIsInstance<OverviewPageComponentViewData.Group>()
            .associate { it.groupId to it.theme }
    }

    // A static local is used here; when the map changes, everything that reads it below is
    // recomposed.
    CompositionLocalProvider(LocalGroupThemeMap provides groupThemeMap) {
        val sideSpacing = AppTheme.size.width
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = Spacing.x200),
            state = listState,
        ) {
            // Each component adds its items to this single LazyColumn scope, so the on-screen
            // order follows the order of pageComponents.
            viewData.pageComponents.forEach { data ->
                overviewPageComponentsContent(
                    data = data,
                    sideSpacing = sideSpacing,
                    onInteraction = onInteraction,
                )
            }
        }
    }
}

private fun LazyListScope.overviewPageComponentsContent(
    data: OverviewPageComponentViewData,
    sideSpacing: WindowWidthSizeClass,
    onInteraction: (OverviewPageInteraction) -> Unit
) {
    // Only groups receive sideSpacing and onInteraction; advertisement blocks are built from their
    // data alone.
    when (data) {
        is OverviewPageComponentViewData.Advertisement -> overviewAdvertisementBlock(data)
        is OverviewPageComponentViewData.Group -> overviewBlockGroupContent(data, sideSpacing, onInteraction)
    }
}
