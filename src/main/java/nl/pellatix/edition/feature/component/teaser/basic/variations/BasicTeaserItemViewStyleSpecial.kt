/*
 * Renders one basic teaser as a clickable column holding an optional image, a label shown only in
 * its Show form, and an optional title, each taken from the first matching element in the teaser
 * content. The private modifier builder sets the outer layout from the section type: DEFAULT
 * sections get full width and container padding, other sections a fixed item size with an optional
 * aspect ratio. Teasers with a background colour get a brand background and a primary text colour
 * adjusted to it, which is passed to both label and title. Teasers without one get a bottom line
 * when its thickness is non-zero. Clicks go to teaserClicked with the caller's callback, and the
 * remembered read-history value is applied to the column.
 */
package nl.pellatix.edition.feature.component.teaser.basic.variations

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentImage
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * basicTeaser Variation Special
 *  Shows the optional image, label and title of a teaser stacked in a column.
 */

@Composable
fun BasicTeaserItemViewStyleSpecial(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // teaserPosition is null when there is no tracking data, and generateTeaserModifier then
    // treats the teaser as a later position.
    val modifier = generateTeaserModifier(teaser, sectionType, teaser.trackingViewData?.teaserPosition)

    // The state is remembered across recompositions, and only its current value is applied to the
    // column's modifier.
    val readHistoryState = rememberReadHistoryState(teaser.readHistory)

    // This is computed only for teasers with a background colour; null lets the label and title
    // components keep their own default colour.
    val backgroundAwareTextPrimary: Color? =
        if (teaser.hasBackgroundColor)
            fixTextColorWithBackground(
                LegacyAppTheme.colors.textPrimary,
                brandBackgroundColor(teaser.decoration.backgroundColor?.invoke())
            )
        else
            null

    // The click and read-history modifiers are chained after the generated layout modifier, so
    // they act on the padded, sized and decorated container.
    Column(
        modifier = modifier
            .clickableWithBounce { teaser.teaserClicked(onInteraction) }
            .applyReadHistory(readHistoryState.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first element of each type is used and any duplicates are ignored; null content
        // leaves all three null and renders an empty but still sized and clickable column.
        val imageElement =
            teaser.content?.filterIsInstance<TeaserContentViewData.ImageElement>()
                ?.firstOrNull()

        val labelElement =
            teaser.content?.filterIsInstance<TeaserContentViewData.LabelElement>()?.firstOrNull()

        val titleElement =
            teaser.content?.filterIsInstance<TeaserContentViewData.TitleElement>()?.firstOrNull()

        imageElement?.also {
            BasicTeaserContentImage(
                item = it,
                overlayIcon = teaser.overlayIcon
            )
        }

        // The type check also smart-casts to Show, so a label element of any other subtype renders
        // nothing.
        if (labelElement is TeaserContentViewData.LabelElement.Show) {
            // The horizontal label padding is used for both start and end, so the label stays
            // symmetrically inset.
            BasicTeaserContentLabelAndSubLabel(
                modifier = Modifier.padding(
                    start = teaser.labelPadding.horizontal.get(AppTheme.size),
                    top = teaser.labelPadding.top.get(AppTheme.size),
                    end = teaser.labelPadding.horizontal.get(AppTheme.size),
                    bottom = teaser.labelPadding.bottom.get(AppTheme.size)
                ),
                color = backgroundAwareTextPrimary,
                item = labelElement,
                alignment = teaser.decoration.textAlignment
            )
        }

        titleElement?.also {
            // Titles using the FromOtherMedia typography get no default horizontal padding when
            // the teaser has no background colour.
            val isOtherMediaFont = it.typographySet == TeaserTypographySet.FromOtherMedia
            val horizontalPaddingWithBackgroundColor = AppTheme.dimensions.basicTeaserColoredHorizontalPadding.get(AppTheme.size)

            // At most one of the two conditionals applies: with a background colour the title gets
            // the coloured horizontal and bottom padding, without one it gets default horizontal
            // padding unless its font is FromOtherMedia, in which case it gets none.
            BasicTeaserContentTitle(
                modifier = Modifier
                    .conditional(teaser.hasBackgroundColor) {
                        val bottomPaddingWithBackgroundColor = AppTheme.dimensions.basicTeaserColoredBottomPadding.get(AppTheme.size)

                        padding(
                            start = horizontalPaddingWithBackgroundColor, end = horizontalPaddingWithBackgroundColor,
                            bottom = bottomPaddingWithBackgroundColor
                        )
                    }
                    .conditional(!isOtherMediaFont && !teaser.hasBackgroundColor) {
                        padding(
                            horizontal = AppTheme.dimensions.basicTeaserDefaultHorizontalPadding
                                .get(AppTheme.size)
                        )
                    },
                item = it,
                sectionType = sectionType,
                color = backgroundAwareTextPrimary,
                align = teaser.decoration.textAlignment.toTextAlign()
            )
        }
    }
}

@Composable
private fun generateTeaserModifier(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    teaserPosition: Int?
): Modifier {

    // Only DEFAULT sections get horizontal container padding, choosing the with-background
    // dimension when the teaser has a background colour; every other section type gets 0.dp.
    val horizontalPadding = when (sectionType) {
        SectionType.DEFAULT -> {
            if (teaser.hasBackgroundColor)
                AppTheme.dimensions.teaserContainerHorizontalWithBgPadding.get(AppTheme.size)
            else
                AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
        }
        else -> 0.dp
    }

    // For non-DEFAULT sections an extra start inset of x200 is added unless the position is 1 or
    // lower, for example position 1 gives x000, position 3 gives x200 and a null position gives
    // x200.
    val startPadding: Dp =  when (sectionType) {
        SectionType.DEFAULT -> Spacing.x000
        else ->
            teaserPosition?.let {
                if(it > 1) Spacing.x200 else Spacing.x000
            } ?: Spacing.x200
    }

    // Padding comes before the size modifiers, so the container padding lies outside the fixed
    // item width and height.
    return Modifier
        .padding(
            horizontal = horizontalPadding,
            vertical = sectionType.containerVerticalPadding
        )
        .padding(start = startPadding)
        .run { // full content width for DEFAULT, fixed item size otherwise
            when (sectionType) {
                // A missing itemWidth or itemHeight becomes 0.dp; fillMaxSize then fills only
                // within the fixed width and height already set.
                SectionType.DEFAULT -> fillMaxWidth()
                else -> width(sectionType.itemWidth ?: 0.dp)
                    .height(sectionType.itemHeight ?: 0.dp)
                    .fillMaxSize()
            }
        }
        // aspectRatio
        .run {
            // A null aspect ratio returns the modifier unchanged; otherwise the value is converted
            // with toFloat.
            sectionType.aspectRatio?.let { aspectRatio(it.toFloat()) } ?: this
        }
        // modifier when we need a background color
        .run {
            if (teaser.hasBackgroundColor) {
                // The background is drawn inside the container padding, and extra bottom padding
                // is added only for DEFAULT sections whose bottom-line thickness is non-zero.
                background(brandBackgroundColor(teaser.decoration.backgroundColor?.invoke()))
                    .conditional(
                        condition = when (sectionType) {
                        SectionType.DEFAULT -> AppTheme.dimensions.teaserBottomLineThickness.get(
                            AppTheme.size
                        ) != 0.dp
                        else -> false
                    }
                ) {
                    padding(
                        bottom = AppTheme.dimensions.basicTeaserColoredBottomPadding
                            .get(AppTheme.size)
                    )
                }

            } else {
                // modifier when we need just a line
                val textPrimary = LegacyAppTheme.colors.textPrimary
                // A zero thickness skips both the line and its padding, leaving the modifier
                // unchanged.
                val strokeThicknessDp = AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size)
                if (strokeThicknessDp != 0.dp) {
                    drawBehind {
                        val strokeThicknessPx = strokeThicknessDp.toPx()
                        // Centring the stroke half its width above the bottom edge keeps it inside
                        // the bounds, for example a 2 px stroke on a 100 px tall box is drawn at y
                        // = 99 and covers 98 to 100.
                        val y = size.height - strokeThicknessPx / 2
                        drawLine(
                            color = textPrimary,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = strokeThicknessPx
                        )
                    }.run {
                        if (sectionType == SectionType.DEFAULT) {
                            // The 16.dp padding is chained after drawBehind, so the line stays at
                            // the bottom of the outer bounds and the content sits 16.dp above it.
                            padding(bottom = 16.dp)
                        } else {
                            this
                        }
                    }
                } else {
                    this
                }
            }
        }
}
