/*
 * Renders one content-slider card: a tappable box holding media and text, with the order of the
 * two decided by OverviewContentItemElements. The card resolves the content element through the
 * imported get and passes a text slot and a media slot built from that result. The text slot calls
 * ContentSliderText with the same view data, theme and callback. ContentSliderText resolves the
 * element again, merges label, title and intro into one accessibility description, and places the
 * footer last. Card taps, intro events and footer events all go to the one onInteraction callback.
 */
package nl.pellatix.edition.overview.presentation.blocks.contentslider.regular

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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewContentItemIntro
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get as getResponsiveElement
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.compose.getHorizontalAlignment
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get as getResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OverviewContentSliderItem(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) = with(viewData) {
    // Shadows the receiver's contentElement, so every use below, including isTextFirst, reads the
    // resolved variant and not the raw field.
    val contentElement: OverviewContentElementViewData = contentElement.getResponsiveElement()

    // The whole box is the click target, and Tap carries the identifiers of the view data in scope
    // through with.
    Box(
        modifier = modifier.clickableWithBounce { onInteraction(OverviewPageInteraction.Tap(identifiers)) },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The two lambdas are only slots; OverviewContentItemElements decides their order. The
            // spacer is requested only when the element reports that text does not come first.
            OverviewContentItemElements(
                viewData = contentElement,
                textContent = {
                    ContentSliderText(
                        data = viewData,
                        theme = theme,
                        alignment = Alignment.Top,
                        addSpacer = !contentElement.isTextFirst(),
                        onInteraction = onInteraction,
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
fun ContentSliderText(
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    alignment: Alignment.Vertical,
    addSpacer: Boolean,
    onInteraction: (OverviewPageInteraction) -> Unit,
) = with(data) {
    val contentElement = contentElement.getResponsiveElement()
    // Text alignment and column alignment both come from the one vertical alignment passed in,
    // which the card always sets to Alignment.Top.
    val textAlign = alignment.getTextAlign()
    val horizontalAlignment = alignment.getHorizontalAlignment()
    // Built from the whole view data before the semantics block. clearAndSetSemantics then hides
    // the children's own descriptions and actions from accessibility services.
    val description = data.contentDescription()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Label, title and intro are announced as one combined description.
        Column(
            modifier = Modifier.clearAndSetSemantics { contentDescription = description },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment,
        ) {
            // The label gets the theme colour unresolved, while the title below calls it to get a
            // colour.
            OverviewContentItemLabelContent(
                premiumLabelViewData = premiumLabel,
                viewData = contentElement.text,
                labelColor = theme.foregroundPrimary,
            )
            Text(
                color = theme.foregroundPrimary(),
                text = contentElement.text.title.text(),
                textAlign = textAlign,
                style = contentElement.text.title.style.getResponsiveTextStyle(),
            )
            // With no intro, neither the intro nor its top padding is emitted.
            contentElement.text.intro?.let {
                OverviewContentItemIntro(
                    modifier = Modifier.padding(top = Spacing.x075),
                    intro = it,
                    onInteraction = onInteraction,
                    textColor = theme.foregroundSecondary(),
                )
            }
        }
        // Weight works only inside this ColumnScope: the spacer takes the leftover height and
        // pushes the footer down, but only when the parent gives the column a bounded height.
        if (addSpacer) Spacer(Modifier.weight(1f))
        // The footer sits outside the semantics-cleared column, so its own accessibility content
        // stays exposed. It receives the full view data, not the resolved element.
        BlockFooter(
            modifier = Modifier.padding(top = Size.x150),
            data = data,
            theme = theme,
            onInteraction = onInteraction,
        )
    }
}
