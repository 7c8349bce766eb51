/*
 * Renders one tappable card of the compact content slider, with the item's text and media stacked
 * in a column. OverviewCompactContentSliderItem resolves the content element and makes the whole
 * card report a Tap with the item's identifiers. It hands the text slot to
 * CompactContentSliderText and the media slot to OverviewContentMedia. CompactContentSliderText
 * stacks the title, an optional intro and the block footer. When asked, it fills leftover height
 * with a spacer so the footer sits at the bottom. The same onInteraction callback goes to the
 * intro and the footer, so their interactions also reach the caller.
 */
package nl.pellatix.edition.overview.presentation.blocks.contentslider.compact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewContentItemIntro
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.compose.getHorizontalAlignment
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun OverviewCompactContentSliderItem(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (interaction: OverviewPageInteraction) -> Unit,
) {
    // Resolved once here and reused for the text-first check and the media slot;
    // CompactContentSliderText resolves it again from viewData itself.
    val contentElement = viewData.contentElement.get()

    // The clickable sits on the outer Box, so a tap anywhere on the card, media included, sends
    // one Tap carrying viewData.identifiers.
    Box(
        modifier = modifier.clickableWithBounce {
            onInteraction(
                OverviewPageInteraction.Tap(viewData.identifiers)
            )
        },
        contentAlignment = Alignment.TopStart
    ) {

        // fillMaxHeight lets the column take the full height offered to the item, with x100
        // spacing between the text and media slots.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = Alignment.Start
        ) {

            // fillRemaining is true only when isTextFirst() is false for this element, so only in
            // that case does the text block stretch to push its footer down.
            OverviewContentItemElements(
                viewData = contentElement,
                textContent = {
                    CompactContentSliderText(
                        data = viewData,
                        theme = theme,
                        vertical = Alignment.Top,
                        fillRemaining = !contentElement.isTextFirst(),
                        onInteraction = onInteraction
                    )
                },
                mediaContent = {
                    OverviewContentMedia(
                        viewData = contentElement,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            )
        }
    }
}

@Composable
fun CompactContentSliderText(
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    vertical: Alignment.Vertical,
    fillRemaining: Boolean,
    onInteraction: (interaction: OverviewPageInteraction) -> Unit,
) {
    val element = data.contentElement.get()
    // Text alignment and column alignment both come from the same vertical value, so title, intro
    // and footer line up together; the item passes Alignment.Top.
    val textAlign = vertical.getTextAlign()
    val horizontalAlignment = vertical.getHorizontalAlignment()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // Title and intro share x100 spacing in this inner column; the footer sits outside it, so
        // its gap comes from its own Size.x150 top padding instead.
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = horizontalAlignment
        ) {

            Text(
                text = element.text.title.text(),
                color = theme.foregroundPrimary(),
                textAlign = textAlign,
                style = element.text.title.style.get(),
            )

            // When intro is null nothing is drawn and no extra gap appears, since spacedBy only
            // spaces children that exist.
            element.text.intro?.let { intro ->
                OverviewContentItemIntro(
                    intro = intro,
                    textAlign = textAlign,
                    textColor = theme.foregroundPrimary(),
                    onInteraction = onInteraction,
                )
            }
        }

        if (fillRemaining) {
            // weight(1f) takes whatever height the outer column has left, pushing the footer to
            // its bottom when that height is bounded.
            Spacer(modifier = Modifier.weight(1f))
        }

        BlockFooter(
            modifier = Modifier.padding(top = Size.x150),
            data = data, theme = theme,
            onInteraction = onInteraction,
        )
    }
}
