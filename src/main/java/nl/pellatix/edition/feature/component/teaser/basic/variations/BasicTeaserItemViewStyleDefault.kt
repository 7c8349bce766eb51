/*
 * Renders a basic teaser in its default style as a vertical column of an optional image, label,
 * title and intro, each the first element of its kind in the teaser's content list. The public
 * composable works out one shared text color, gets the container modifier from
 * generateTeaserModifier, then adds click handling and read-history styling before laying out the
 * children. Sizing depends on section type: DEFAULT sections fill the width with theme padding,
 * while other sections get a fixed item size and a start inset chosen by page index. A teaser
 * background color is painted by the container modifier and also adds padding around the image and
 * title.
 */
package nl.pellatix.edition.feature.component.teaser.basic.variations

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentImage
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feature.component.teaser.basic.label.BasicTeaserBrandTypography
import nl.pellatix.edition.feature.component.teaser.generic.TeaserContentIntro
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.sections.SectionType.DEFAULT
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing.x000
import nl.pellatix.edition.ui.components.system.dimensions.Spacing.x050
import nl.pellatix.edition.ui.components.system.dimensions.Spacing.x100
import nl.pellatix.edition.ui.components.system.dimensions.Spacing.x125
import nl.pellatix.edition.ui.components.system.dimensions.Spacing.x200
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun BasicTeaserItemViewStyleDefault(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    val state = rememberReadHistoryState(teaser.readHistory)

    // With a background, the primary text color is passed through fixTextColorWithBackground
    // together with the resolved brand background, and the result is shared by the label, title
    // and intro.
    val textColor = if (teaser.hasBackgroundColor) {
        fixTextColorWithBackground(
            LegacyAppTheme.colors.textPrimary,
            brandBackgroundColor(teaser.decoration.backgroundColor?.invoke())
        )
    } else {
        // If no backgroundColor, set null to use default color in Text
        null
    }

    val tracking = teaser.trackingViewData
    // The click and read-history modifiers are chained after the padding and background, so they
    // act on the area inside the outer padding, not on the padding itself.
    val modifier = generateTeaserModifier(
        teaser = teaser,
        sectionType = sectionType,
        pageIndex = tracking?.teaserPosition,
    )
        .clickableWithBounce(onClick = { teaser.teaserClicked(onInteraction) })
        .applyReadHistory(state.value)

    // Only the first element of each type is used and any later duplicates are ignored; if content
    // is null, all four are null and the column stays empty.
    val imageElement = teaser.content?.filterIsInstance<TeaserContentViewData.ImageElement>()?.firstOrNull()
    val labelElement = teaser.content?.filterIsInstance<TeaserContentViewData.LabelElement>()?.firstOrNull()
    val titleElement = teaser.content?.filterIsInstance<TeaserContentViewData.TitleElement>()?.firstOrNull()
    val introElement = teaser.content?.filterIsInstance<TeaserContentViewData.IntroElement>()?.firstOrNull()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        imageElement?.let {
            BasicTeaserContentImage(
                modifier = Modifier.conditional(sectionType == DEFAULT && teaser.hasBackgroundColor) {
                    padding(start = x200, end = x200, top = x200)
                },
                item = it,
                overlayIcon = teaser.overlayIcon
            )
        }

        // Only the Show variant is drawn, but any other label subtype still counts as non-null at
        // the title step below.
        if (labelElement is TeaserContentViewData.LabelElement.Show) {
            BasicTeaserContentLabelAndSubLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = teaser.labelPadding.horizontal.get(AppTheme.size),
                        end = teaser.labelPadding.horizontal.get(AppTheme.size),
                        top = teaser.labelPadding.top.get(AppTheme.size),
                        bottom = teaser.labelPadding.bottom.get(AppTheme.size),
                    ),
                color = textColor,
                item = labelElement,
                alignment = teaser.decoration.textAlignment
            )
        }

        titleElement?.let {
            // The spacer depends on whether a label element exists at all, not on whether it is
            // drawn. A hidden label suppresses the spacer even though nothing appears above the
            // title.
            if (labelElement == null) {
                Spacer(Modifier.height(x100))
            }

            // Horizontal padding matches the image inset only when there is a background; without
            // one, the title lines up with the container edge.
            BasicTeaserContentTitle(
                modifier = Modifier
                    .padding(bottom = x050)
                    .conditional(teaser.hasBackgroundColor) { padding(horizontal = x200) },
                item = it,
                sectionType = sectionType,
                color = textColor,
                align = teaser.decoration.textAlignment.toTextAlign()
            )
        }

        introElement?.let {
            TeaserContentIntro(
                item = it,
                color = textColor,
                style = BasicTeaserBrandTypography.intro,
                textAlign = teaser.decoration.textAlignment.toTextAlign()
            )
        }

    }
}

/**
 * Builds the outer container modifier, which sets padding, size, aspect ratio and background in
 * that order.
 */
@Composable
private fun generateTeaserModifier(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    pageIndex: Int?
): Modifier {
    // Vertical padding is x200 in DEFAULT sections and x125 in every other section type.
    val paddingVertical = when (sectionType) {
        DEFAULT -> x200
        else -> x125
    }
    val paddingHorizontal = when (sectionType) {
        DEFAULT -> {
            if (teaser.hasBackgroundColor)
                AppTheme.dimensions.teaserContainerHorizontalWithBgPadding.get(AppTheme.size)
            else
                AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
        }

        else -> 0.dp
    }
    // In non-DEFAULT sections, a null pageIndex or one above 1 gives an x200 start inset, and 0 or
    // 1 gives none. For example, pageIndex 2 yields x200, while pageIndex 1 yields x000.
    val paddingStart = when (sectionType) {
        DEFAULT -> x000
        else -> if (pageIndex == null || pageIndex > 1) x200 else x000
    }

    // The two padding calls add up, so the start edge gets paddingHorizontal plus paddingStart. In
    // non-DEFAULT sections that is 0.dp plus x200 or x000.
    val paddedModifier = Modifier
        .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
        .padding(start = paddingStart)

    // After the size branch, an aspect ratio is applied only when the section type defines one.
    // The background comes last, so it covers the area inside the padding.
    return when (sectionType) {
        DEFAULT -> paddedModifier.fillMaxWidth()

        else -> {
            // A null itemWidth or itemHeight falls back to 0.dp. The width and height are set
            // before fillMaxSize, so filling can only happen within those fixed bounds.
            paddedModifier
                .width(sectionType.itemWidth ?: 0.dp)
                .height(sectionType.itemHeight ?: 0.dp)
                .fillMaxSize()
        }
    }
        .conditional(sectionType.aspectRatio != null) { aspectRatio(sectionType.aspectRatio!!) }
        .conditional(teaser.hasBackgroundColor) {
            background(brandBackgroundColor(teaser.decoration.backgroundColor?.invoke()))
        }
}
