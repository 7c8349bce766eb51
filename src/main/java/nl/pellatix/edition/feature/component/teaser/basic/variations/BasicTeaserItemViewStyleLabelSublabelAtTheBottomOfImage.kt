/*
 * Draws a basic teaser as one clickable column: the image with its label overlaid along the bottom
 * edge, then the title, then the intro. Each of the four parts is the first element of its type
 * found in the teaser content. generateTeaserModifier builds the outer size, padding and
 * background from the section type and the teaser's position. getBackgroundColor picks the label's
 * background, which depends on whether the teaser itself has a background.
 */
package nl.pellatix.edition.feature.component.teaser.basic.variations

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.TeaserContentViewData.ImageElement
import nl.pellatix.edition.feature.component.model.TeaserContentViewData.IntroElement
import nl.pellatix.edition.feature.component.model.TeaserContentViewData.LabelElement
import nl.pellatix.edition.feature.component.model.TeaserContentViewData.TitleElement
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentImage
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feature.component.teaser.basic.label.BasicTeaserBrandTypography
import nl.pellatix.edition.feature.component.teaser.generic.TeaserContentIntro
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
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
internal fun BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    // The position comes from tracking data and is null when the teaser has none, which
    // generateTeaserModifier treats the same as a position above 1.
    val teaserModifier = generateTeaserModifier(teaser, sectionType, teaser.trackingViewData?.teaserPosition)
    val horizontalAlignment = teaser.decoration.textAlignment
    // Keyed on teaser and onInteraction, so the same click lambda is reused across recompositions
    // until either of them changes.
    val onClick = remember(teaser, onInteraction) { { teaser.teaserClicked(onInteraction) } }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = teaserModifier.clickableWithBounce(onClick = onClick),
    ){
        // Only the first element of each type is used, and later duplicates are ignored. If
        // content is null, all four are null and only the empty, clickable column is drawn.
        val image = teaser.content?.filterIsInstance<ImageElement>()?.firstOrNull()
        val label = teaser.content?.filterIsInstance<LabelElement>()?.firstOrNull()
        val title = teaser.content?.filterIsInstance<TitleElement>()?.firstOrNull()
        val intro = teaser.content?.filterIsInstance<IntroElement>()?.firstOrNull()

        // When there is neither an image nor a label, the whole box is skipped, along with its
        // firstLineAndTitlePadding.
        if (image != null || label != null) {
            /**
             * Row with image AND/OR label (Label might not be visible here)
             */
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = AppTheme.dimensions.firstLineAndTitlePadding.get(AppTheme.size)
                    ),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The box takes the size of its largest child, and children are aligned
                // BottomCenter. The image's bottom padding therefore leaves space under it, so the
                // label ends below the image's lower edge.
                if (image != null) {
                    BasicTeaserContentImage(
                        modifier = Modifier.padding(bottom = AppTheme.dimensions.basicTaserImageShiftUpBottomPadding.get(AppTheme.size)),
                        item = image,
                        overlayIcon = teaser.overlayIcon,
                    )
                } else {
                    // With no image, the box still has a fixed height of 33dp. The label is then
                    // bottom-aligned inside max(33dp, label height).
                    Spacer(Modifier.height(33.dp))
                }

                // A label that is not Show is not drawn, but it still causes the box and its
                // padding to appear above.
                if (label is LabelElement.Show) {
                    // hasBackgroundColor is passed as backgroundExtended. A teaser with its own
                    // background gets a white label, and any other teaser gets the brand colour.
                    val backgroundColor = getBackgroundColor(teaser.hasBackgroundColor, teaser.decoration.backgroundColor)
                    val paddingTop = teaser.labelPadding.top.get(AppTheme.size)
                    val paddingBottom = teaser.labelPadding.bottom.get(AppTheme.size)
                    val paddingHorizontal = teaser.labelPadding.horizontal.get(AppTheme.size)

                    BasicTeaserContentLabelAndSubLabel(
                        modifier = Modifier
                            .background(backgroundColor)
                            .padding(
                                start = paddingHorizontal,
                                top = paddingTop,
                                end = paddingHorizontal,
                                bottom = paddingBottom
                            ),
                        item = label,
                        alignment = teaser.decoration.textAlignment,
                    )
                }
            }
        }

        // The title always gets horizontal padding. It gets extra bottom padding only when the
        // teaser has a background.
        val titleModifier = Modifier
            .padding(horizontal = Spacing.x200)
            .conditional(teaser.hasBackgroundColor) {
                padding(
                    bottom = AppTheme.dimensions.basicTeaserTitleBottomPaddingWhenBackground.get(AppTheme.size),
                )
            }

        if (title != null) {
            BasicTeaserContentTitle(
                modifier = titleModifier,
                item = title,
                sectionType = sectionType,
                color = title.textColor?.invoke(),
                align = horizontalAlignment.toTextAlign(),
            )
        }

        // Unlike the title, the intro gets horizontal padding only when the teaser has a
        // background. It always gets bottom padding.
        if (intro != null) {
            val introModifier = Modifier
                .padding(bottom = Spacing.x200)
                .conditional(teaser.hasBackgroundColor) {
                    padding(horizontal = Spacing.x200)
                }

            TeaserContentIntro(
                modifier = introModifier,
                item = intro,
                color = intro.textColor?.invoke(),
                style = BasicTeaserBrandTypography.intro,
                textAlign = horizontalAlignment.toTextAlign(),
            )
        }
    }
}

/**
 * Returns Color.White when backgroundExtended is true. Otherwise it passes the resolved colour to
 * brandBackgroundColor, or null when no colour is given.
 */
@Composable
fun getBackgroundColor(
    backgroundExtended: Boolean,
    backgroundColor: ViewDataColor?,
): Color = if (!backgroundExtended) {
    brandBackgroundColor(
        backgroundColor?.invoke()
    )
} else {
    Color.White
}

@Composable
private fun generateTeaserModifier(teaser: BasicTeaserViewData, sectionType: SectionType, pos: Int?): Modifier {
    // DEFAULT sections use x200 vertical padding and the theme's container padding horizontally.
    // Every other section type uses x125 vertically and x000 horizontally.
    val teaserVerticalPadding = if (sectionType == SectionType.DEFAULT) Spacing.x200 else Spacing.x125
    val teaserHorizontalPadding =
        if (sectionType == SectionType.DEFAULT) AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size) else Spacing.x000
    // This only applies to non-DEFAULT sections. Position 2 or a null position gives x200 start
    // padding, while position 1, 0 or a negative position gives x000. DEFAULT sections always get
    // x000.
    val needsStartPadding = if (sectionType != SectionType.DEFAULT) if (pos == null || pos > 1) Spacing.x200 else Spacing.x000 else Spacing.x000
    val startPadding = needsStartPadding

    // Padding is applied before width and height, so it lies outside the fixed item size. The
    // drawn item is therefore itemWidth plus its paddings.
    return Modifier
        .padding(
            horizontal = teaserHorizontalPadding,
            vertical = teaserVerticalPadding
        )
        .padding(start = startPadding)
        .let {
            if (sectionType != SectionType.DEFAULT) {
                // A section type with no itemWidth or itemHeight falls back to Spacing.x000 for
                // that dimension.
                it
                    .width(sectionType.itemWidth ?: Spacing.x000)
                    .height(sectionType.itemHeight ?: Spacing.x000)
                    .fillMaxSize()
            } else {
                it.fillMaxWidth()
            }
        }
        .conditional(sectionType.aspectRatio != null) {
            // The non-null assertion holds because conditional runs this block only when
            // aspectRatio was checked to be non-null.
            aspectRatio(sectionType.aspectRatio!!)
        }
        .conditional(teaser.hasBackgroundColor) {
            // The teaser background goes straight through brandBackgroundColor, unlike the label,
            // which switches to white in getBackgroundColor.
            background(
                brandBackgroundColor(teaser.decoration.backgroundColor?.invoke())
            )
        }
}
