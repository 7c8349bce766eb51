/*
 * Adds a page header to a lazy list as one item: a full-width column filled with the group's theme
 * background, holding the header's text and its media. The LazyListScope extension only wraps
 * PageHeader in that item. PageHeader sets padding by screen width and passes text and media slot
 * lambdas to OverviewContentItemElements. OverviewPageHeaderText looks up the same group theme
 * again to color the label, title and intro, and passes the caller's onInteraction down to the
 * intro.
 */
package nl.pellatix.edition.overview.presentation.blocks.header.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewContentItemIntro
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.model.OverviewPageHeaderViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction

internal fun LazyListScope.overviewPageHeaderBlock(
    viewData: OverviewPageHeaderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The whole header is a single lazy-list item, so it is composed and scrolled as one unit.
    item {
        PageHeader(viewData = viewData, onInteraction = onInteraction)
    }
}

@Composable
private fun PageHeader(
    viewData: OverviewPageHeaderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Resolved from the theme map provided through the composition, keyed by this header's group
    // id; OverviewPageHeaderText repeats the same lookup.
    val groupTheme =
        LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
    // Built once here and attached below as the only description of the whole header.
    val sectionNameText = viewData.content.contentDescription()

    Column(
        modifier = Modifier
            .clearAndSetSemantics { contentDescription = sectionNameText }
            .fillMaxWidth()
            .background(color = groupTheme.background())
            .padding(
                top = when (AppTheme.size.width.isLarge()) {
                    // On large widths the padding is top x300 and bottom x500, otherwise x150 and
                    // x300, so the bottom is always the larger.
                    true -> Spacing.x300
                    false -> Spacing.x150
                },
                bottom = when (AppTheme.size.width.isLarge()) {
                    true -> Spacing.x500
                    false -> Spacing.x300
                },
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing.x300),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Text and media are passed as separate slots. The text gets a restricted width plus
        // horizontal padding, and the media is capped at a maximum content width of 350.
        OverviewContentItemElements(
            viewData = viewData.content.contentElement,
            textContent = {
                OverviewPageHeaderText(
                    modifier = Modifier
                        .restrictedContentWidth()
                        .padding(horizontal = Spacing.x200),
                    viewData = viewData,
                    onInteraction = onInteraction,
                )
            },
            mediaContent = {
                OverviewContentMedia(
                    viewData = viewData.content.contentElement,
                    modifier = Modifier.restrictedContentWidth(maxContentWidth = 350),
                )
            },
        )
    }
}

@Composable
private fun OverviewPageHeaderText(
    modifier: Modifier = Modifier,
    viewData: OverviewPageHeaderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val contentElement = viewData.content.contentElement
    // Derived from the same alignment used as the column's horizontalAlignment, so wrapped lines
    // align the same way the blocks are placed.
    val textAlign = contentElement.text.alignment.getTextAlign()
    val groupTheme =
        LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = contentElement.text.alignment,
    ) {
        // Always passes PremiumLabelViewData.None, whatever viewData holds. The color is handed
        // over unresolved, while the Text below invokes it.
        OverviewContentItemLabelContent(
            premiumLabelViewData = PremiumLabelViewData.None,
            viewData = contentElement.text,
            labelColor = groupTheme.foregroundPrimary,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = contentElement.text.alignment,
        ) {
            Text(
                text = contentElement.text.title.text(),
                color = groupTheme.foregroundPrimary(),
                textAlign = textAlign,
                style = contentElement.text.title.style.get(),
            )

            // The intro is optional. When it is null, only the label and title are shown. maxLines
            // of Int.MAX_VALUE keeps it from being cut short.
            contentElement.text.intro?.also { intro ->
                OverviewContentItemIntro(
                    intro = intro,
                    onInteraction = onInteraction,
                    textAlign = textAlign,
                    textColor = groupTheme.foregroundSecondary(),
                    maxLines = Int.MAX_VALUE,
                )
            }
        }
    }
}
