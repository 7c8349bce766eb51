/*
 * Wraps an article group's content items in a framed column whose frame is picked by the group's
 * background style, then lays out each item as HTML text followed by a gap or divider chosen by
 * its content type. ArticleGroupContent hands its whole body to GroupStyledContainer, which
 * dispatches on the style to one private container; each container draws its frame, then invokes
 * the same content lambda. Spacing values come from the group's spacings, and some are resolved
 * per screen size through AppTheme.size. Frame colours come from light/dark colour pairs resolved
 * during composition.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.GroupViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.resources

@Composable
fun GroupVerticalStartLineContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Resolved here, in composition, because the drawBehind lambda runs during drawing, where
    // composable calls such as borderColor() cannot be made; the lambda only captures the finished
    // Color.
    val borderColor = borderColor()

    // The line is centred on x = 0, so half of its stroke lies left of the column's bounds. The
    // caller's modifier comes first in the chain, so any padding it adds sits outside the line.
    Column(
        modifier = modifier
            .drawBehind {
                // start
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Size.x0125.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun GroupTrouwContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With start alignment and a fixed 70.dp width, this short rule sits flush at the top
        // left, above the content, with no inset.
        Divider(
            modifier = Modifier.width(70.dp),
            thickness = Size.x0125,
            color = AppTheme.colors.foregroundPrimary,
        )
        content()
    }
}

@Composable
private fun GroupHetParoolContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()

    // This has the same start line as GroupVerticalStartLineContainer, plus a short top rule.
    Column(
        modifier = modifier
            .drawBehind {
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Size.x0125.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Spacing.x200 horizontal padding matches the padding ArticleGroupContent gives each
        // HtmlText, so the rule starts where the text starts.
        Divider(
            modifier = Modifier
                .padding(horizontal = Spacing.x200)
                .width(50.dp),
            thickness = Spacing.x075,
            color = AppTheme.colors.foregroundPrimary,
        )
        content()
    }
}

@Composable
private fun GroupVolkskrantContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // This frame uses a lighter neutral_600 pair instead of the neutral_1000 pair from
    // borderColor().
    val color = RawColor(
        light = AppLightColors.neutral_600,
        dark = AppDarkColors.neutral_600,
    ).invoke()

    // Here the frame is a full rectangle from border rather than a drawn start line.
    Column(
        modifier = modifier
            .border(Size.x0125, color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            modifier = Modifier
                .padding(horizontal = Spacing.x200)
                .width(Spacing.x700),
            thickness = Spacing.x075,
            color = AppTheme.colors.foregroundPrimary,
        )
        content()
    }
}

/**
 * This is the shared neutral_1000 light/dark pair used by every line-drawing container and by
 * sub-header dividers. It is composable because resolving the pair needs composition.
 */
@Composable
private fun borderColor(): Color {
    return RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    ).invoke()
}

@Composable
private fun GroupHumoContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()

    // The light and dark variants draw from different palette entries, so the fill is not one hue
    // shifted between the two themes.
    val backgroundColor = RawColor(
        light = AppLightColors.turbo100,
        dark = AppDarkColors.neutral_300,
    ).invoke()

    // In chain order, border draws after everything inside it, so it sits on top. drawBehind
    // paints its two lines before the inner content, and background is part of that inner content,
    // so the fill is painted over the lines' halves that fall inside the bounds.
    Column(
        modifier = modifier
            .border(Size.x0125, borderColor)
            .drawBehind {
                // start
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Spacing.x050.toPx(),
                )

                // end
                drawLine(
                    color = borderColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = Spacing.x050.toPx(),
                )
            }
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun GroupDeMorgenContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()

    // This has the same border and thick start line as the fill container, but no end line and no
    // fill.
    Column(
        modifier = modifier
            .border(Size.x0125, borderColor)
            .drawBehind {
                // start
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Spacing.x050.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
fun GroupStyledContainer(
    groupStyle: GroupViewData.BackgroundStyle,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Each branch forwards the caller's modifier and content unchanged; only the frame differs. A
    // new BackgroundStyle value needs a branch here for this when to stay exhaustive.
    when (groupStyle) {
        GroupViewData.BackgroundStyle.Neutral -> {
            GroupVerticalStartLineContainer(modifier = modifier) {
                content()
            }
        }

        GroupViewData.BackgroundStyle.DeMorgen -> {
            GroupDeMorgenContainer(modifier = modifier) {
                content()
            }
        }

        GroupViewData.BackgroundStyle.HetParool -> {
            GroupHetParoolContainer(modifier = modifier) {
                content()
            }
        }

        GroupViewData.BackgroundStyle.Humo -> {
            GroupHumoContainer(modifier = modifier) {
                content()
            }
        }

        GroupViewData.BackgroundStyle.Trouw -> {
            GroupTrouwContainer(modifier = modifier) {
                content()
            }
        }

        GroupViewData.BackgroundStyle.Volkskrant -> {
            GroupVolkskrantContainer(modifier = modifier) {
                content()
            }
        }
    }
}

@Composable
fun ArticleGroupContent(
    group: GroupViewData,
    onLinkClick: (url: String) -> Unit,
) {
    // The outer bottom padding is resolved per screen size and applied outside the frame. The
    // groupBottomPadding spacer at the end of the body sits inside it.
    GroupStyledContainer(
        groupStyle = group.backgroundStyle,
        modifier = Modifier
            .padding(bottom = group.spacings.bottomPadding.get(size = AppTheme.size))
    ) {
        // This fixed top gap sits inside the frame, before the first item.
        Spacer(modifier = Modifier.height(group.spacings.topPadding))
        // The style is resolved for the current screen size, then its colour is replaced with the
        // group's foreground colour. The style's own colour never reaches the text.
        group.content.forEachIndexed { index, content ->
            HtmlText(
                modifier = Modifier.padding(horizontal = Spacing.x200),
                text = content.html(resources()),
                style = content.style
                    .get(size = AppTheme.size)
                    .copy(
                        color = group.foregroundColor.invoke(),
                    ),
                onLinkClick = { onLinkClick(it) },
            )

            // For example, with three items, only index 2 gives 2 + 1 == 3 and is treated as last.
            val isLastElement = index + 1 == group.content.size

            when (content) {
                is GroupViewData.Content.Paragraph -> {
                    // On the last paragraph, the height modifier is left off. The Spacer then has
                    // no size and adds no gap, so the final gap comes only from
                    // groupBottomPadding.
                    Spacer(
                        modifier = Modifier.conditional(
                            condition = !isLastElement,
                            modifier = {
                                height(group.spacings.paragraphBottomPadding)
                            },
                        ),
                    )
                }

                is GroupViewData.Content.SubHeader -> {
                    // Unlike paragraphs, sub-headers and chapter headers get their divider or gap
                    // even when they are the last item.
                    if (group.isSubHeaderDivider) {
                        // Vertical padding puts Spacing.x200 above and below the rule. It has no
                        // horizontal padding, so it spans the full column width, unlike the inset
                        // text.
                        Divider(
                            modifier = Modifier.padding(vertical = Spacing.x200),
                            thickness = Size.x0125,
                            color = borderColor(),
                        )
                    } else {
                        Spacer(modifier = Modifier.height(group.spacings.subHeaderBottomPadding))
                    }
                }

                is GroupViewData.Content.ChapterHeader -> {
                    Spacer(modifier = Modifier.height(group.spacings.chapterHeaderBottomPadding))
                }
            }
        }
        // This closing gap is added after every group, even one with no content items.
        Spacer(modifier = Modifier.height(group.spacings.groupBottomPadding))
    }
}
