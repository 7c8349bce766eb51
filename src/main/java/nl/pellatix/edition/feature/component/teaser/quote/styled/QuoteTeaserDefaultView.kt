/*
 * Renders a quote teaser as a clickable column that shows its labels and title only when they are
 * present, styled by section type and by whether the teaser has a background colour.
 * QuoteTeaserDefaultView works out one optional text colour and passes it to both labels and
 * title. It then wraps them in a container built by generateTeaserModifier, adding the click
 * handler and read-history state after it. generateTeaserModifier chains outer padding, sizing,
 * optional aspect ratio, and then either a background fill or a bottom line drawn behind the
 * content.
 */
package nl.pellatix.edition.feature.component.teaser.quote.styled

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.quote.QuoteTeaserContentTitle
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

/**
 * In DEFAULT sections a divider is drawn above the teaser; clicks go through teaserClicked to
 * onInteraction.
 */
@Composable
internal fun QuoteTeaserDefaultView(
    teaser: QuoteTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    // The colour is only computed against a background; without one, null is passed to labels and
    // title.
    val textColor = if (teaser.hasBackgroundColor) {
        fixTextColorWithBackground(AppTheme.colors.textPrimary, brandBackgroundColor(teaser.backgroundColor))
    } else null

    val readHistoryState = rememberReadHistoryState(item = teaser.readHistory)
    Column(modifier = Modifier.fillMaxWidth()) {
        if (sectionType == SectionType.DEFAULT) {
            BrandedDivider(
                color = LegacyAppTheme.colors.dividerColor,
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding[AppTheme.size]),
            )
        }
        // Clickable and read history come after the generated padding, so the click area and
        // read-history styling cover only the area inside that outer padding.
        Column(
            modifier = generateTeaserModifier(teaser, sectionType)
                .clickableWithBounce { teaser.teaserClicked(onInteraction) }
                .applyReadHistory(readHistoryState.value),
        ) {
            /**
             * Labels are only shown when present.
             */
            teaser.labels?.let { tLabels ->
                val labelsModifier = Modifier
                    .padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding[AppTheme.size])
                    .let { bottomPadded ->
                        if (teaser.hasBackgroundColor) {
                            // With a background, labels get 16dp top padding and, only in DEFAULT
                            // sections, 16dp side padding so the text stays off the filled edges.
                            val paddedForQuoteTeaser = bottomPadded.padding(top = 16.dp)
                            if (sectionType == SectionType.DEFAULT) paddedForQuoteTeaser.padding(horizontal = 16.dp)
                            else paddedForQuoteTeaser
                        } else bottomPadded
                    }

                QuoteTeaserContentLabelAndSublabel(
                    modifier = labelsModifier,
                    item = tLabels,
                    color = textColor,
                    textAlign = teaser.textAlignment.toTextAlign(),
                )
            }
            // The title always gets 4dp bottom padding, plus 16dp side padding when a background
            // is drawn.
            teaser.title?.let {
                val titleModifier = Modifier
                    .padding(bottom = 4.dp)
                    .let { bottomPadded ->
                        if (teaser.hasBackgroundColor) bottomPadded.padding(horizontal = 16.dp)
                        else bottomPadded
                    }

                QuoteTeaserContentTitle(
                    titleModifier,
                    it,
                    sectionType,
                    textColor,
                    textAlign = teaser.textAlignment.toTextAlign(),
                )
            }
        }
    }
}

/**
 * Start padding applies only outside DEFAULT sections and only after the first position: position
 * 1 gives Spacing.x000, position 3 or a null position (treated as 2) gives Spacing.x200.
 */
@Composable
fun generateTeaserModifier(
    teaser: QuoteTeaserViewData,
    sectionType: SectionType,
): Modifier = Modifier
    .padding(
        horizontal = if (sectionType == SectionType.DEFAULT) AppTheme.dimensions.teaserContainerHorizontalPadding[AppTheme.size] else 0.dp,
        vertical = sectionType.containerVerticalPadding,
    )
    // An unknown teaser position counts as not being the first item
    .padding(start = if (sectionType != SectionType.DEFAULT && (
                teaser.trackingViewData?.teaserPosition
                    ?: 2
                ) > 1
        ) Spacing.x200
    else Spacing.x000)
    .let {
        // DEFAULT teasers stretch to full width; other sections use fixed item dimensions, falling
        // back to 0dp when a section defines none.
        if (sectionType == SectionType.DEFAULT) it.fillMaxWidth()
        else it
            .width(sectionType.itemWidth ?: 0.dp)
            .height(sectionType.itemHeight ?: 0.dp)
            .fillMaxSize()
    }
    .conditional(sectionType.aspectRatio != null) {
        // This only runs when the condition above found aspectRatio non-null.
        aspectRatio(sectionType.aspectRatio!!)
    }
    .let { sizedModifier ->
        if (teaser.hasBackgroundColor) {
            val withBackground = sizedModifier
                .background(brandBackgroundColor(teaser.backgroundColor))
            // The background branch draws no line, but it still reserves 12dp at the bottom
            // whenever the theme's line thickness is non-zero.
            if (AppTheme.dimensions.teaserBottomLineThickness[AppTheme.size] != 0.dp) {
                withBackground.padding(bottom = 12.dp)
            } else withBackground
        } else {
            // Theme values are read here in the composable scope because the drawBehind lambda
            // runs in a DrawScope and cannot read AppTheme.
            val teaserBottomLineColor = AppTheme.colors.textPrimary
            val teaserBottomLineThickness = AppTheme.dimensions.teaserBottomLineThickness[AppTheme.size]

            if (teaserBottomLineThickness == 0.dp) {
                sizedModifier
            } else {
                // drawBehind comes before this padding, so it spans the padded size and the line
                // sits at the very bottom, under the 16dp gap.
                val extra = 16.dp // Extra bottom spacing below the line, not the line thickness.
                sizedModifier
                    .drawBehind {
                        // The stroke is centred half its width above the bottom edge so it lies
                        // fully inside the bounds. For example, a 4px stroke is centred at height
                        // minus 2px and covers the last 4px.
                        drawLine(
                            teaserBottomLineColor,
                            start = Offset(0f, size.height - (teaserBottomLineThickness.toPx()/2)),
                            end = Offset(size.width, size.height - (teaserBottomLineThickness.toPx()/2)),
                            strokeWidth = teaserBottomLineThickness.toPx(),
                        )
                    }
                    .padding(bottom = extra) // the line is drawn over this padding
            }
        }
    }
