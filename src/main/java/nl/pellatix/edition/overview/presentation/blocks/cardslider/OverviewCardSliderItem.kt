/*
 * Renders one fixed-width card for a horizontal card slider from an overview content item.
 * OverviewCardSliderItem builds the tappable, themed card box and hands rendering to
 * OverviewContentItemElements, which receives the media and CardSliderText as its two slots.
 * CardSliderText stacks the label, title, optional intro and the block footer, and merges the
 * label, title and intro into one accessibility node. The fillContainerHeight flag is computed
 * once in the card and passed down, so the text column can push the footer to the bottom.
 */
package nl.pellatix.edition.overview.presentation.blocks.cardslider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewContentItemIntro
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.compose.getHorizontalAlignment
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun OverviewCardSliderItem(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val contentElement = viewData.contentElement.get()
    // This Boolean decides whether CardSliderText inserts a weighted spacer before the footer.
    val fillContainerHeight = contentElement.fillMaxHeight()
    // The 200 dp width gives every card in the slider the same width. IntrinsicSize.Min sizes the
    // height to the content's minimum intrinsic height, which gives the inner fillMaxHeight column
    // a bounded height. A tap anywhere on the card sends a Tap interaction carrying the item's
    // identifiers.
    Box(
        modifier = modifier
            .width(200.dp)
            .height(IntrinsicSize.Min)
            .background(theme.cardSlider.background())
            .clickableWithBounce { onInteraction(OverviewPageInteraction.Tap(viewData.identifiers)) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Filling the box height gives the text slot's weighted spacer room to grow into.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // OverviewContentItemElements chooses from contentElement how media and text are
            // arranged. The media is stretched to the card's full width.
            OverviewContentItemElements(
                contentElement,
                textContent = { CardSliderText(viewData, theme, Alignment.Top, fillContainerHeight, onInteraction) },
                mediaContent = { OverviewContentMedia(contentElement, Modifier.fillMaxWidth()) },
            )
        }
    }
}

@Composable
private fun CardSliderText(
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    alignmentVertical: Alignment.Vertical,
    fillContainerHeight: Boolean,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val contentElement = data.contentElement.get()
    // Both alignments are derived from the vertical alignment argument. The only caller here
    // passes Alignment.Top.
    val textAlign = alignmentVertical.getTextAlign()
    val horizontalAlignment = alignmentVertical.getHorizontalAlignment()
    val contentDescription = data.contentDescription()
    Column(
        modifier = Modifier.conditional(theme.cardSlider.contentPadding) {
            padding(start = Spacing.x200, end = Spacing.x200, bottom = Spacing.x200)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // clearAndSetSemantics drops the child semantics of the label, title and intro. It
        // replaces them with the item's single contentDescription, so screen readers announce them
        // as one element. The footer sits outside this column and keeps its own semantics.
        Column(
            modifier = Modifier.clearAndSetSemantics { this.contentDescription = contentDescription },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(Spacing.x150))

            // The label gets the theme colour itself rather than a resolved colour, so the label
            // component resolves it.
            OverviewContentItemLabelContent(
                premiumLabelViewData = data.premiumLabel,
                viewData = contentElement.text,
                labelColor = theme.cardSlider.foreground,
            )

            Text(
                text = contentElement.text.title.text(),
                color = theme.cardSlider.foreground(),
                textAlign = textAlign,
                style = contentElement.text.title.style.get(),
            )

            // The intro is drawn only when present, with a small gap above the title.
            contentElement.text.intro?.let { text ->
                OverviewContentItemIntro(
                    intro = text,
                    onInteraction = onInteraction,
                    textColor = theme.foregroundSecondary(),
                    modifier = Modifier
                        .padding(top = Spacing.x100),
                )
            }
        }

        // weight(1f) takes all remaining height in the column, which moves the footer to the
        // bottom of the card. Without it, the footer follows the intro directly. The weight has an
        // effect only when the column's height is bounded.
        if (fillContainerHeight) {
            Spacer(Modifier.weight(1f))
        }

        // The footer gets the full view data and the same onInteraction, so its own actions are
        // reported through the card's callback.
        BlockFooter(
            modifier = Modifier
                .padding(top = Size.x150),
            data = data,
            theme = theme,
            onInteraction = onInteraction,
        )
    }
}
