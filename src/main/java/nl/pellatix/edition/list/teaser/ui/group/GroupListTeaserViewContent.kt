/*
 * Renders a titled group of list teaser items: an optional divider, the title styled for the
 * current screen size, then one ListTeaserItemView per item with its index and the shared click
 * listener. The same modifier goes to the divider, the title and every item, and these are emitted
 * straight into the caller's layout. An empty item list emits nothing at all.
 */
package nl.pellatix.edition.list.teaser.ui.group

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.list.teaser.ui.content.ListTeaserItemView
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun GroupListTeaserViewContent(
    modifier: Modifier = Modifier,
    viewData: GroupListTeaserViewData,
    onItemClickListener: ((ListTeaserItemViewData) -> Unit)
) {
    // Returning here also skips the divider and title, so a group with no items takes no space.
    if (viewData.items.isEmpty()) return

    // Only the Above variant draws a divider; any other TitleDivider value draws none.
    if (viewData.titleDivider is GroupListTeaserViewData.TitleDivider.Above) {
        // Bottom padding is appended after the caller's modifier, so it adds to any padding the
        // caller set.
        HorizontalTitleDivider(modifier.padding(bottom = Spacing.x100))
    }

    // The colour is always textPrimary, whatever style the title brings.
    Text(
        modifier = modifier,
        text = viewData.title.text(),
        style = viewData.title.style.get(AppTheme.size),
        color = AppTheme.colors.textPrimary,
    )

    // index is the zero-based index in viewData.items.
    viewData.items.forEachIndexed { index, itemViewData ->
        ListTeaserItemView(
            modifier = modifier,
            viewData = itemViewData,
            index = index,
            onItemClickListener = onItemClickListener
        )
    }
}

@Composable
fun HorizontalTitleDivider(modifier: Modifier) {
    // A fixed 1dp line; its colour comes from dividerColor.
    Divider(
        modifier = modifier,
        thickness = 1.dp,
        color = dividerColor(),
    )
}

/**
 * Both colours are neutral_1000 from the light and dark palettes, and the composable invoke
 * extension returns one of them.
 */
@Composable
fun dividerColor(): Color = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000
).invoke()
