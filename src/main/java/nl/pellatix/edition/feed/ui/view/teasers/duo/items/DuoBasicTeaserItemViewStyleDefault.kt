/*
 * Renders one item of a duo teaser as a Compose column that stacks, from top to bottom, an
 * optional image, label, title and intro, each taken from the teaser's content list. The whole
 * column shares one click handler, read-history state and either a branded background fill or a
 * bottom divider line. Which top paddings apply depends on which content elements exist and on
 * whether the teaser has a background colour. The branded background also decides the text colour
 * of the title and intro.
 */
package nl.pellatix.edition.feed.ui.view.teasers.duo.items

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.feature.component.teaser.generic.toBasicTeaserItemTitleString
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * Draws a horizontal line along the bottom edge of the draw area. The stroke is centred on its
 * path, so the line sits at height minus half the thickness to keep the whole stroke inside the
 * bounds: a 4px stroke at height 100 is drawn at y=98 and covers 96 to 100.
 */
fun DrawScope.drawBottomDivider(dividerLineThickness: Dp, dividerLineColor: Color) {
    val thick = dividerLineThickness.toPx()
    drawLine(
        color = dividerLineColor,
        start = Offset(0F, size.height - thick / 2),
        end = Offset(size.width, size.height - thick / 2),
        strokeWidth = thick
    )
}

/**
 * Duo teaser item for a [BasicTeaserViewData]; this always adds bottom padding.
 */
@Composable
internal fun DuoTeaserItemBasicTeaser(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    modifier: Modifier,
) {
    // The read-history state is applied to the column modifier below.
    val readHistory by rememberReadHistoryState(teaser.readHistory)
    // Uses the decoration colour when there is one and otherwise passes null. The result also
    // picks the no-image top padding further down by being compared with white.
    val brandedBackgroundColor = brandBackgroundColor(teaser.decoration.backgroundColor?.invoke())

    // Only the first element of each kind is used and later duplicates are ignored. If the content
    // list is null, all four lookups are null and the column holds only its paddings and
    // decoration.
    val imageElement = teaser.content?.filterIsInstance<TeaserContentViewData.ImageElement>()?.firstOrNull()
    val labelElement = teaser.content?.filterIsInstance<TeaserContentViewData.LabelElement>()?.firstOrNull()
    val titleElement = teaser.content?.filterIsInstance<TeaserContentViewData.TitleElement>()?.firstOrNull()
    val introElement = teaser.content?.filterIsInstance<TeaserContentViewData.IntroElement>()?.firstOrNull()

    // Modifier order matters here. Click and read history wrap everything, and the background or
    // divider comes before the paddings, so it covers the padded area as well.
    Column(
        modifier = modifier
            .clickableWithBounce { teaser.teaserClicked(onInteraction) }
            .applyReadHistory(readHistory)
            .conditional(teaser.hasBackgroundColor) {
                // Only applied when the teaser has a background colour; the divider branch below
                // excludes that case.
                background(brandedBackgroundColor)
            }
            .conditional(!teaser.hasBackgroundColor && AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size) != 0.dp) {
                // Thickness and colour are read here and captured by the drawBehind lambda, which
                // then draws with these fixed values.
                val dividerLineThickness = AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size)
                val dividerLineColor = AppTheme.colors.textPrimary
                drawBehind {
                    drawBottomDivider(
                        dividerLineThickness = dividerLineThickness,
                        dividerLineColor = dividerLineColor
                    )
                }
            }
            .padding(bottom = AppTheme.dimensions.duoTeaserItemVerticalBottomPadding.get(AppTheme.size))
            .conditional(imageElement != null) {
                // Top padding when there is an image element, even one whose image source later
                // turns out to be null.
                padding(top = AppTheme.dimensions.duoTeaserItemVerticalTopPaddingWithImage.get(AppTheme.size))
            }
            .conditional(imageElement == null && brandedBackgroundColor != Color.White) {
                // Without an image, top padding is added only when the branded colour is not
                // white. A white background without an image gets no top padding at all.
                padding(top = AppTheme.dimensions.duoTeaserWithBGColorItemVerticalTopPaddingWithoutImage.get(AppTheme.size))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image box appears only when the element, its image and its source are all non-null.
        // It fills the width left after horizontal padding and keeps the theme's duo aspect ratio.
        imageElement?.image?.imageSource?.let { imageSource ->
            Box(
                modifier = Modifier
                    .padding(bottom = AppTheme.dimensions.duoTeaserItemContentImageBottomPadding.get(AppTheme.size))
                    .padding(horizontal = AppTheme.dimensions.duoTeaserItemContentImageHorizontalPadding.get(AppTheme.size))
                    .fillMaxWidth()
                    .aspectRatio(AppTheme.dimensions.duoTeaserImageAspectRatio),
                contentAlignment = Alignment.Center
            ) {
                // Fills the whole box; the play icon below is drawn over it, centred.
                ImagePresenter(
                    modifier = Modifier.fillMaxSize(),
                    data = imageSource
                )

                // Default content shows only the image. Video adds a fixed-size play icon with no
                // content description, so accessibility services skip it.
                when (teaser.contentType) {
                    Teaser.ContentType.Default -> Unit
                    Teaser.ContentType.Video ->
                        Image(
                            painter = painterResource(id = R.drawable.ic_video_teaser_play),
                            contentDescription = null,
                            modifier = Modifier
                                .size(AppTheme.dimensions.duoTeaserVideoIconSize.get(AppTheme.size)),
                            contentScale = ContentScale.Fit,
                        )
                }
            }
        }

        // An override colour exists only when there is a background colour, built from the primary
        // text colour and the branded background. When it is null, title and intro fall back to
        // their typography colours.
        val textColorOverwrite =
            if (teaser.hasBackgroundColor) fixTextColorWithBackground(AppTheme.colors.textPrimary, 
                brandedBackgroundColor
            )
            else null

        // Only the Show variant of the label is drawn; any other label variant renders nothing
        // here.
        if (labelElement is TeaserContentViewData.LabelElement.Show) {
            DuoBasicTeaserContentLabelAndSubLabel(
                modifier = Modifier
                    .conditional(imageElement != null) {
                        padding(top = AppTheme.dimensions.duoTeaserItemTextContentTopPadding.get(AppTheme.size))
                    }
                    .conditional(teaser.hasBackgroundColor) {
                        padding(
                            horizontal = AppTheme.dimensions.duoTeaserItemTextContentWithBGColorHorizontalPadding.get(
                                AppTheme.size
                            )
                        )
                    },
                item = labelElement,
                alignment = teaser.decoration.textAlignment?.name
            )
        }

        // A title is shown only when both the element and its text are present.
        titleElement?.let { title ->
            title.titleText?.let { titleText ->
                val titleString = titleText.toBasicTeaserItemTitleString()
                // The top-padding condition tests whether the elements exist, not whether they
                // were drawn. A non-Show label or an image without a source still adds padding
                // above the title.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .conditional((imageElement != null) || (labelElement != null)) {
                            padding(top = AppTheme.dimensions.duoTeaserItemTitleTopPadding.get(AppTheme.size))
                        }
                        .conditional(teaser.hasBackgroundColor) {
                            padding(
                                horizontal = AppTheme.dimensions.duoTeaserItemTextContentWithBGColorHorizontalPadding.get(
                                    AppTheme.size
                                )
                            )
                        }
                        .semantics {
                            // Screen readers get the title text after markdown is stripped by
                            // sanitiseMarkDownForSemantics, rather than the styled string.
                            contentDescription =
                                titleString.text.sanitiseMarkDownForSemantics()
                        },
                    text = titleString,
                    textAlign = teaser.decoration.textAlignment?.toTextAlign(),
                    style = (LegacyAppTheme.typography.duoBasicTeaser.title.overrideFontFamily(title.typographySet)).applyTeaserFontScaling(sectionType),
                    color = textColorOverwrite
                        ?: LegacyAppTheme.typography.duoBasicTeaser.title.color,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The intro is converted with the same title-string helper. It gets top padding if any
        // earlier element exists, with the same existence-not-drawn rule as the title, and has no
        // custom semantics.
        introElement?.text?.let { introText ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional((imageElement != null) || (labelElement != null) || (titleElement != null)) {
                        padding(top = AppTheme.dimensions.duoTeaserItemIntroTopPadding.get(AppTheme.size))
                    }
                    .conditional(teaser.hasBackgroundColor) {
                        padding(
                            horizontal = AppTheme.dimensions.duoTeaserItemTextContentWithBGColorHorizontalPadding.get(
                                AppTheme.size
                            )
                        )
                    },
                text = introText.toBasicTeaserItemTitleString(),
                textAlign = teaser.decoration.textAlignment?.toTextAlign(),
                lineHeight = LegacyAppTheme.typography.duoBasicTeaser.intro.lineHeight,
                style = LegacyAppTheme.typography.duoBasicTeaser.intro,
                color = textColorOverwrite ?: LegacyAppTheme.typography.duoBasicTeaser.intro.color,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
