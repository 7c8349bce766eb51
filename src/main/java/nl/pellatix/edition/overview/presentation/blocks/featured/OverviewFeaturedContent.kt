/*
 * Draws one featured item on the overview page, on a background taken from its group's theme, and
 * picks a layout from the window width class. In compact windows the text and media form one tap
 * target, with related content stacked below it. In wider windows text and media sit side by side,
 * with related content under the text. Each composable looks up the theme from LocalGroupThemeMap
 * by viewData.groupId. Every tap and link goes to the single onInteraction callback, as a Tap with
 * the item's identifiers or as a Link with a url.
 */
package nl.pellatix.edition.overview.presentation.blocks.featured

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.model.OverviewFeaturedContentViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.accessibility.rememberTouchExplorationEnabled
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.screensize.verticalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Entry point for the block: the caller's modifier comes first, and the theme background is added
 * after it.
 */
@Composable
fun OverviewFeaturedContent(
    modifier: Modifier = Modifier,
    viewData: OverviewFeaturedContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    Box(
        modifier = modifier.background(
            LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId).background(),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only Compact gets the stacked layout; every other width class, Medium or Expanded, uses
        // the side-by-side layout.
        if (AppTheme.size.width == WindowWidthSizeClass.Compact) {
            CompactFeaturedContent(viewData, onInteraction)
        } else {
            MediumFeaturedContent(viewData, onInteraction)
        }
    }
}

/**
 * Stacked layout, where the main item spans the full width and the related content follows
 * underneath.
 */
@Composable
fun CompactFeaturedContent(
    viewData: OverviewFeaturedContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val contentElement = viewData.content.contentElement.get()
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole text and media column is one bounce-click target that sends a Tap with the
        // item's identifiers. Related content sits outside this column, so its taps are not caught
        // by the main item's handler.
        Column(
            modifier = Modifier.clickableWithBounce {
                onInteraction(OverviewPageInteraction.Tap(viewData.content.identifiers))
            },
            verticalArrangement = Arrangement.spacedBy(Spacing.x150),
            horizontalAlignment = Alignment.Start,
        ) {
            // Text and media are handed over as separate slots together with contentElement, which
            // OverviewContentItemElements uses to arrange them.
            nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements(
                viewData = contentElement,
                textContent = {
                    OverviewFeaturedText(
                        Modifier.padding(horizontal = Spacing.x200),
                        viewData,
                        onInteraction,
                    )
                },
                mediaContent = {
                    nl.pellatix.edition.overview.presentation.content.OverviewContentMedia(
                        contentElement,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = viewData.mediaPadding.get()),
                    )
                },
            )
        }
        // The padding has start, top and end but no bottom. All three come from the current screen
        // size, so the related list lines up with the page gutters.
        OverviewFeaturedRelatedContent(
            modifier = Modifier.padding(
                start = AppTheme.size.horizontalPadding(),
                top = AppTheme.size.verticalPadding(),
                end = AppTheme.size.horizontalPadding(),
            ),
            viewData = viewData.relatedContent,
            theme = theme,
            onInteraction = onInteraction,
        )
    }
}

/**
 * Side-by-side layout, where the text column and the media each take weight 1f and so share the
 * row width equally.
 */
@Composable
fun MediumFeaturedContent(
    viewData: OverviewFeaturedContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val contentElement = viewData.content.contentElement.get()
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
    // The click lambda is remembered with the identifiers as key, so the same instance is reused
    // across recompositions until the identifiers change. The text column and the media share it,
    // so both trigger the same Tap.
    val mainClick: () -> Unit = remember(viewData.content.identifiers) {
        { onInteraction(OverviewPageInteraction.Tap(viewData.content.identifiers)) }
    }
    val accessibilityLabel = viewData.content.contentDescription()
    // Delegated state from the touch-exploration helper; when it changes, recomposition adds or
    // removes the media click.
    val isTalkBackEnabled by LocalContext.current.rememberTouchExplorationEnabled()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.x300),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x300),
        verticalAlignment = Alignment.Top,
    ) {
        nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements(
            viewData = contentElement,
            textContent = {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(Spacing.x200),
                ) {
                    // Only the text column is the main click target here. clearAndSetSemantics
                    // replaces the children's semantics with the item's content description, so a
                    // screen reader announces a single label for it.
                    Column(
                        modifier = Modifier
                            .clickableWithBounce(onClick = mainClick)
                            .clearAndSetSemantics {
                                contentDescription = accessibilityLabel
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        OverviewFeaturedText(viewData = viewData, onInteraction = onInteraction)
                    }
                    // Related content is placed inside the weighted text column, so in this layout
                    // it appears under the text and not under the media.
                    OverviewFeaturedRelatedContent(
                        viewData = viewData.relatedContent,
                        theme = theme,
                        onInteraction = onInteraction,
                    )
                }
            },
            mediaContent = {
                nl.pellatix.edition.overview.presentation.content.OverviewContentMedia(
                    contentElement,
                    Modifier.weight(1f)
                        .conditional(!isTalkBackEnabled) {
                            // The media is clickable only while touch exploration is off. Its
                            // semantics are always cleared, so screen-reader users reach the item
                            // once, through the text column, and get no second focus stop for the
                            // same tap.
                            clickableWithBounce(onClick = mainClick)
                        }.clearAndSetSemantics {},
                )
            },
        )
    }
}

/**
 * Renders the label, the title, an optional HTML intro and the footer, all themed by the group.
 */
@Composable
fun OverviewFeaturedText(
    modifier: Modifier = Modifier,
    viewData: OverviewFeaturedContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val content = viewData.content
    val contentElement = viewData.content.contentElement.get()
    // The same alignment value sets the outer column's horizontal alignment, and its TextAlign
    // conversion is used for the title and intro. The inner column itself stays Start-aligned.
    val alignment = contentElement.text.alignment
    val textAlign = alignment.getTextAlign()
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
    val accessibilityLabel = viewData.content.contentDescription()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment,
    ) {
        // Label, title and intro are read as the one content description instead of separately.
        // Links inside the intro therefore get no accessibility nodes of their own.
        Column(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = accessibilityLabel
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label gets the theme's primary foreground color object, while the title below
            // resolves that color by invoking it.
            OverviewContentItemLabelContent(
                premiumLabelViewData = content.premiumLabel,
                viewData = contentElement.text,
                labelColor = theme.foregroundPrimary,
            )
            Text(
                text = contentElement.text.title.text(),
                color = theme.foregroundPrimary(),
                style = contentElement.text.title.style.get(),
                textAlign = textAlign,
            )

            // The intro is optional, and the spacer exists only when the intro does, so a title
            // without an intro has no trailing gap.
            contentElement.text.intro?.let {
                Spacer(Modifier.height(Size.x100))
                // Links tapped inside the intro are forwarded unchanged as a Link interaction with
                // their url.
                HtmlText(
                    text = it.text(),
                    style = it.style.get(),
                    color = theme.foregroundSecondary(),
                    onLinkClick = { url ->
                        onInteraction(
                            OverviewPageInteraction.Link(
                                url,
                            ),
                        )
                    },
                    textAlign = textAlign,
                )
            }
        }
        // The footer sits outside the cleared-semantics column, so its own content keeps separate
        // accessibility. It is offset from the text by Spacing.x150.
        BlockFooter(
            Modifier.padding(top = Spacing.x150),
            content,
            theme,
            onInteraction,
        )
    }
}
