/*
 * Renders one column teaser as a bordered, clickable card with an optional divider above it,
 * choosing the layout from the section type. The public composable builds two modifiers in private
 * helpers: one for the outer column and one for the bordered box. The teaser's data, text colour
 * and read-history state are then passed into either a horizontal or a vertical inner view. Width,
 * height, aspect ratio and leading gap all come from the section type, and for non-default
 * sections also from the teaser's tracked position.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser.styled

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.imageElement
import nl.pellatix.edition.feature.component.model.teasers.introElement
import nl.pellatix.edition.feature.component.model.teasers.labelElement
import nl.pellatix.edition.feature.component.model.teasers.titleElement
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.columnteaser.ColumnTeaserHorizontalView
import nl.pellatix.edition.feature.component.teaser.columnteaser.ColumnTeaserVerticalView
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ColumnTeaserViewWithBorder(
    teaser: ColumnTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    showDivider: Boolean
) {
    val readHistoryState = rememberReadHistoryState(teaser.readHistory)

    // A corrected text colour is computed only when the teaser has its own background, by
    // adjusting the theme's primary text colour against the brand background; otherwise the inner
    // views receive null.
    val contrastedTextColor =
        if (teaser.hasBackgroundColor) fixTextColorWithBackground(
            AppTheme.colors.textPrimary, brandBackgroundColor(teaser.backgroundColor)
        ) else null
    val labelElement = teaser.labelElement
    val titleElement = teaser.titleElement
    val introElement = teaser.introElement
    val imageElement = teaser.imageElement
    val containerModifier = sectionType.generateContainerModifier()

    Column(modifier = containerModifier) {
        if (showDivider) {
            BrandedDivider(color = LegacyAppTheme.colors.dividerColor)
        }
        // Read-history styling and the 16dp start padding come after the card modifier, so they
        // sit inside the border rather than around it.
        Box(
            modifier = generateTeaserModifier(teaser, sectionType, onInteraction)
                .applyReadHistory(readHistoryState.value)
                .padding(start = 16.dp)
        ) {
            // Only DEFAULT and SWIM_LANE_SQUARE draw content; any other section type still gets
            // the divider and the bordered, clickable box, but the box stays empty.
            when (sectionType) {
                SectionType.DEFAULT -> ColumnTeaserHorizontalView(
                    label = labelElement,
                    title = titleElement,
                    intro = introElement,
                    imageElement = imageElement,
                    color = contrastedTextColor,
                    sectionType = sectionType,
                    premiumLabelViewData = teaser.premiumLabelViewData,
                    textAlign = teaser.textAlignment.toTextAlign()
                )

                SectionType.SWIM_LANE_SQUARE -> ColumnTeaserVerticalView(
                    label = labelElement,
                    title = titleElement,
                    intro = introElement,
                    imageElement = imageElement,
                    color = contrastedTextColor,
                    sectionType = sectionType,
                    premiumLabelViewData = teaser.premiumLabelViewData,
                    textAlign = teaser.textAlignment.toTextAlign()
                )

                else -> {}
            }
        }
    }
}

@Composable
private fun SectionType.generateContainerModifier(): Modifier {
    // DEFAULT sections stretch to full width and take the themed horizontal padding for the
    // current screen size; other sections get neither, so the column wraps its content.
    val isDefaultSectionType = this == SectionType.DEFAULT
    val paddingHorizontal =
        if (isDefaultSectionType) AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size) else 0.dp
    val containerFillMaxWidth = if (isDefaultSectionType) Modifier.fillMaxWidth() else Modifier
    return Modifier
        .then(containerFillMaxWidth)
        .padding(horizontal = paddingHorizontal)
}

@Composable
private fun generateTeaserModifier(
    teaser: ColumnTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
): Modifier {
    // For example, a null position or position 3 in a swim lane gives Spacing.x200, while position
    // 0 or 1 gives Spacing.x000.
    val trackingTeaserPosition = teaser.trackingViewData?.teaserPosition
    // Outside the default section every teaser except the first one gets a leading gap
    val teaserPadding =
        if (sectionType == SectionType.DEFAULT || (trackingTeaserPosition != null && trackingTeaserPosition <= 1)) Spacing.x000 else Spacing.x200

    // Because the vertical and start padding come before the border, the border is drawn inside
    // that padding, and the padded area is not part of the clickable region.
    return Modifier
        .padding(vertical = sectionType.containerVerticalPadding)
        .padding(start = teaserPadding)
        .border(
            BorderStroke(
                width = 1.dp,
                color = LegacyAppTheme.colors.teaserBorderColor
            )
        )
        .clickableWithBounce(onClick = remember(teaser, onInteraction) {
            { teaser.teaserClicked(onInteraction) }
        })
        .run {
            // The height and fillMaxSize calls chain only onto the width branch, so DEFAULT
            // teasers only fill the width, while other sections get a fixed size, or zero for any
            // dimension the section type leaves null.
            if (sectionType == SectionType.DEFAULT) fillMaxWidth() else width(sectionType.itemWidth ?: 0.dp)
                .height(sectionType.itemHeight ?: 0.dp)
                .fillMaxSize()
        }
        .conditional(sectionType.aspectRatio != null) {
            // The non-null assertion relies on the condition above, which checks aspectRatio
            // before this block runs.
            aspectRatio(sectionType.aspectRatio!!)
        }
}
