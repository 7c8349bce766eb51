/*
 * Draws the related items under a featured item. Each item is preceded by a themed divider and
 * shown as one tappable column with a label, title, optional intro and footer. All colours come
 * from the group theme. A tap anywhere on an item sends OverviewPageInteraction.Tap with that
 * item's identifiers through onInteraction. The same callback is also passed to the intro and
 * footer.
 */
package nl.pellatix.edition.overview.presentation.blocks.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewContentItemIntro
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OverviewFeaturedRelatedContent(
    modifier: Modifier = Modifier,
    viewData: List<OverviewContentItemViewData>,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The spacedBy(x200) gap applies between every child, including dividers. Three items give six
    // children and five gaps.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider comes before every item, including the first, so n items produce n dividers.
        // An empty list produces an empty column.
        viewData.forEach { viewData ->
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Size.x0125,
                color = theme.divider(),
            )
            OverviewFeaturedRelatedContentItem(viewData, theme, onInteraction)
        }
    }
}

@Composable
fun OverviewFeaturedRelatedContentItem(
    viewData: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // clearAndSetSemantics replaces the semantics of the children. Screen readers then announce
    // the item as one node with this description instead of reading the label, title, intro and
    // footer separately.
    val contentDescription = viewData.contentDescription()
    Column(
        modifier = Modifier
            .clearAndSetSemantics { this.contentDescription = contentDescription }
            .clickableWithBounce(
                onClick = { onInteraction(OverviewPageInteraction.Tap(viewData.identifiers)) },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val itemData = viewData.contentElement.get()

        // The label reads the same text data as the title, plus the item's premium label, and uses
        // the theme's primary foreground.
        OverviewContentItemLabelContent(
            premiumLabelViewData = viewData.premiumLabel,
            viewData = itemData.text,
            labelColor = theme.foregroundPrimary,
        )

        Text(
            text = itemData.text.title.text(),
            color = theme.foregroundPrimary(),
            style = itemData.text.title.style.get(),
        )

        // When intro is null, nothing is drawn for it, and the footer's x150 top padding then sits
        // directly below the title.
        itemData.text.intro?.let {
            OverviewContentItemIntro(
                modifier = Modifier.padding(top = Spacing.x100),
                intro = it,
                onInteraction = onInteraction,
                textColor = theme.foregroundSecondary(),
            )
        }

        // The footer gets the full item view data and theme rather than only the extracted text.
        BlockFooter(
            modifier = Modifier.padding(top = Spacing.x150),
            data = viewData,
            theme = theme,
            onInteraction = onInteraction,
        )
    }
}
