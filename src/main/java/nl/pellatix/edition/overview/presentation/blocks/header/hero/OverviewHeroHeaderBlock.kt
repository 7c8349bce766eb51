/*
 * Renders the overview page's hero header as one lazy-list item, choosing a stacked layout for
 * compact window widths and a side-by-side row for every other width. Both layouts look up the
 * theme for viewData.groupId from LocalGroupThemeMap and pass a text slot and a media slot to
 * OverviewContentItemElements, which places them. The text slot is OverviewHeroHeaderText in both
 * layouts, so the label, title and intro look the same and only their modifiers differ.
 * onInteraction is only passed through, and only the intro receives it.
 */
package nl.pellatix.edition.overview.presentation.blocks.header.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewContentItemIntro
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.model.OverviewHeroHeaderViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction

/**
 * Adds exactly one item, so the hero header takes a single index in the surrounding lazy list.
 */
internal fun LazyListScope.overviewHeroHeaderBlock(viewData: OverviewHeroHeaderViewData, onInteraction: (OverviewPageInteraction) -> Unit) {
    item {
        // The width class is read inside the item, so a width change recomposes it into the other
        // layout. Only Compact gets the stacked column, and Medium and Expanded both get the row.
        when (AppTheme.size.width) {
            WindowWidthSizeClass.Compact -> CompactHeroHeader(viewData, onInteraction)
            else -> MediumHeroHeader(viewData, onInteraction)
        }
    }
}

@Composable
internal fun CompactHeroHeader(viewData: OverviewHeroHeaderViewData, onInteraction: (OverviewPageInteraction) -> Unit) {
    // The theme is resolved per group id, so the background here and the text colors in
    // OverviewHeroHeaderText come from the same group entry.
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
    // There is padding on the top edge only. spacedBy puts Spacing.x500 between the text block and
    // the media.
    Column(
        modifier = Modifier
            .background(theme.background())
            .padding(top = Spacing.x500),
        verticalArrangement = Arrangement.spacedBy(Spacing.x500),
        horizontalAlignment = Alignment.Start,
    ) {
        OverviewContentItemElements(
            viewData = viewData.content,
            textContent = {
                OverviewHeroHeaderText(
                    modifier = Modifier.padding(horizontal = Spacing.x200),
                    viewData = viewData,
                    onInteraction = onInteraction,
                )
            },
            mediaContent = {
                OverviewContentMedia(viewData = viewData.content, modifier = Modifier.fillMaxWidth())
            },
        )
    }
}

@Composable
internal fun MediumHeroHeader(viewData: OverviewHeroHeaderViewData, onInteraction: (OverviewPageInteraction) -> Unit) {
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.background()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The row fills the width, so the text and media slots each get half of it through their
        // matching weight(1f).
        OverviewContentItemElements(
            viewData = viewData.content,
            textContent = {
                OverviewHeroHeaderText(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Spacing.x500),
                    viewData = viewData,
                    onInteraction = onInteraction,
                )
            },
            mediaContent = {
                OverviewContentMedia(viewData = viewData.content, modifier = Modifier.weight(1f))
            },
        )
    }
}

@Composable
internal fun OverviewHeroHeaderText(
    modifier: Modifier = Modifier,
    viewData: OverviewHeroHeaderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val content = viewData.content
    // One alignment value sets both the column's horizontal alignment and each Text's textAlign,
    // so wrapped lines follow their block.
    val textAlign = content.text.alignment.getTextAlign()
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = content.text.alignment,
    ) {
        // PremiumLabelViewData.None is passed for every hero header, so the label never has a
        // premium variant here.
        OverviewContentItemLabelContent(
            premiumLabelViewData = PremiumLabelViewData.None,
            viewData = content.text,
            labelColor = theme.foregroundPrimary,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = content.text.alignment,
        ) {
            // The title uses the primary foreground and the intro uses the secondary one, both
            // from the same group theme.
            Text(
                content.text.title.text(),
                color = theme.foregroundPrimary(),
                textAlign = textAlign,
                style = content.text.title.style.get(),
            )
            // The intro is optional and is left out when null. Int.MAX_VALUE lets it wrap over as
            // many lines as it needs without being cut off.
            content.text.intro?.let { intro ->
                OverviewContentItemIntro(
                    intro = intro,
                    onInteraction = onInteraction,
                    textColor = theme.foregroundSecondary(),
                    textAlign = textAlign,
                    maxLines = Int.MAX_VALUE,
                )
            }
        }
    }
}
