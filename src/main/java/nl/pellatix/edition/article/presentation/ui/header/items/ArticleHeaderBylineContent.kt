/*
 * Renders the byline part of an article header with Compose, either as an author byline or as a
 * source-brand byline. The author byline shows stacked author images, clickable names with
 * separators, a subscription icon inside a coachmark, an optional description and the publish
 * date; the source-brand byline shows a logo, a label and the date. The public entry point picks
 * the variant from the view data type, and the author variant then picks a layout from the
 * alignment: Center puts the images above the names, while every other value puts them in one row.
 * The three callbacks are passed down unchanged to the composables that use them, and the file
 * keeps no state of its own.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex

import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionViewData
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.presentation.ui.header.iconContentDescription
import nl.pellatix.edition.article.presentation.ui.header.icon
import nl.pellatix.edition.translations.R
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources
import nl.pellatix.ui.icon.dpg

/**
 * Entry point for one byline. It wraps the chosen variant in a Column narrowed by
 * restrictedContentWidth and aligned by the given alignment, then ends with the byline's own
 * bottom spacing.
 */
@Composable
fun ArticleHeaderBylineContent(
    viewData: HeaderBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (title: String, url: String) -> Unit,
    onSubscriptionClick: (state: HeaderAuthorSubscriptionState, title: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.restrictedContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment.toHorizontalAlignment(),
    ) {
        // Only the author variant receives the click and dismiss callbacks, so nothing in a
        // source-brand byline responds to taps.
        when (viewData) {
            is HeaderBylineViewData.AuthorBylineViewData -> AuthorBylineContent(
                viewData,
                alignment,
                onAuthorClick,
                onSubscriptionClick,
                onAuthorSubscriptionCoachmarkDismiss,
            )

            is HeaderBylineViewData.SourceBrand -> SourceBrandBylineContent(
                viewData,
                alignment,
            )
        }
        // Comes after the when block, so both byline types get the bottomSpacing, resolved against
        // AppTheme.size like the text styles.
        Spacer(
            modifier = Modifier.height(viewData.bottomSpacing.get(AppTheme.size)),
        )
    }
}

/**
 * Renders the author profiles (images, names and subscription button),
 * followed by the optional description and the publish date.
 */
@Composable
private fun ColumnScope.AuthorBylineContent(
    viewData: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (title: String, url: String) -> Unit,
    onSubscriptionClick: (state: HeaderAuthorSubscriptionState, title: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismiss: () -> Unit,
) {
    // Only Center selects the stacked layout. Start and any other alignment value fall through to
    // the single-row layout.
    when (alignment) {
        HeaderItemHorizontalAlignment.Center ->
            AuthorProfilesCenterAlignedContent(
                viewData,
                alignment,
                onAuthorClick,
                onSubscriptionClick,
                onAuthorSubscriptionCoachmarkDismiss,
            )
        else ->
            AuthorProfilesStartAlignedContent(
                viewData,
                alignment,
                onAuthorClick,
                onSubscriptionClick,
                onAuthorSubscriptionCoachmarkDismiss,
            )
    }

    // The optional start padding of Size.x600 equals the width of one author image. Each of the
    // two flags decides on its own whether the description or the date is indented.
    val authorSubscriptionViewData = viewData.authorSubscriptionViewData

    // Description (shown in all alignments)
    viewData.description?.let { description ->
        AuthorDescriptionContent(
            modifier = Modifier.conditional(
                condition = authorSubscriptionViewData.shouldAddPaddingForAuthor,
                modifier = { padding(start = Size.x600) }
            ),
            description = description,
            alignment = alignment,
        )
    }

    // The date is always drawn, while the description above is skipped when it is null.
    PublishDateContent(
        modifier = Modifier.conditional(
            condition = authorSubscriptionViewData.shouldAddPaddingForDateTimeContent,
            modifier = { padding(start = Size.x600) },
        ),
        date = viewData.publishedDate,
        alignment = alignment,
    )

    Spacer(modifier = Modifier.height(Size.x050))
}

/**
 * Places the images, the names and the subscription icon side by side in one full-width row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AuthorProfilesStartAlignedContent(
    viewData: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (title: String, url: String) -> Unit,
    onSubscriptionClick: (state: HeaderAuthorSubscriptionState, title: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = alignment.toHorizontalArrangement(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With an empty image list this emits nothing, not even its trailing spacer, so the row
        // starts directly with the names.
        AuthorImagesContent(authorImages = viewData.authorImages)

        // A weighted Row child is measured after the unweighted image and icon children, so the
        // names get only the width left over and wrap onto more lines instead of pushing the icon
        // out. Because fill is false, a short list of names can stay narrower than that space.
        FlowRow(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = alignment.toHorizontalArrangement(),
        ) {
            AuthorNamesContent(
                viewData,
                alignment,
                onAuthorClick,
            )
        }

        // The coachmark gets its state and onAuthorSubscriptionCoachmarkDismiss, and the icon
        // inside it reports taps through onSubscriptionClick.
        ArticleAuthorSubscriptionCoachmark(
            coachmarkState = viewData.authorSubscriptionViewData.authorSubscriptionCoachmarkState,
            onClose = onAuthorSubscriptionCoachmarkDismiss,
            content = {
                ArticleAuthorSubscriptionContent(
                    data = viewData.authorSubscriptionViewData,
                    onClick = onSubscriptionClick,
                )
            }
        )
    }
}

/**
 * Center layout. The images are placed straight into the caller's Column, so that Column's
 * horizontal alignment centers them above the row of names and the subscription icon.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AuthorProfilesCenterAlignedContent(
    viewData: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (title: String, url: String) -> Unit,
    onSubscriptionClick: (state: HeaderAuthorSubscriptionState, title: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismiss: () -> Unit,
) {
    AuthorImagesContent(authorImages = viewData.authorImages)
    // Uses the same shouldAddPaddingForAuthor flag as the description, so in this layout the names
    // and the description are indented by the same amount.
    val paddingForAuthor =
        Modifier.fillMaxWidth().conditional(
            viewData.authorSubscriptionViewData.shouldAddPaddingForAuthor
        ) { padding(start = Size.x600) }
    Row(
        modifier = paddingForAuthor,
        horizontalArrangement = alignment.toHorizontalArrangement(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FlowRow(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = alignment.toHorizontalArrangement(),
        ) {
            AuthorNamesContent(
                viewData,
                alignment,
                onAuthorClick,
            )
        }

        ArticleAuthorSubscriptionCoachmark(
            coachmarkState = viewData.authorSubscriptionViewData.authorSubscriptionCoachmarkState,
            onClose = onAuthorSubscriptionCoachmarkDismiss,
            content = {
                ArticleAuthorSubscriptionContent(
                    data = viewData.authorSubscriptionViewData,
                    onClick = onSubscriptionClick,
                )
            }
        )
    }
}

/**
 * Shows the brand logo, the label and the date on one line with Size.x050 gaps. The logo's end
 * padding of Spacing.x050 adds to that gap.
 */
@Composable
private fun SourceBrandBylineContent(
    brand: HeaderBylineViewData.SourceBrand,
    alignment: HeaderItemHorizontalAlignment,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            Size.x050
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ArticleHeaderBrandLogo(
            modifier = Modifier.padding(
                end = Spacing.x050,
            ),
            imageUrl = brand.brandLogoUrl,
        )

        // The label always uses foregroundPrimary. The date next to it keeps its own color, or
        // Unspecified when it has none.
        Text(
            text = brand.brandLabel.text.invoke(resources()),
            color = AppTheme.colors.foregroundPrimary,
            style = brand.brandLabel.style.get(AppTheme.size),
        )

        // No modifier is passed, so the date here is never indented, unlike in the author byline.
        PublishDateContent(
            date = brand.date,
            alignment = alignment
        )
    }
}

/**
 * Displays a row of author profile images.
 *
 * The first image is fully visible, while subsequent images are overlaid with a
 * negative offset and z-index ordering to create a stacked effect.
 *
 * @param modifier Modifier for the container.
 * @param authorImages List of image URLs to display.
 */
@Composable
fun AuthorImagesContent(
    modifier: Modifier = Modifier,
    authorImages: List<String>,
) {
    // Skips the Row and the trailing spacer below, so an empty list takes up no space.
    if (authorImages.isEmpty()) return
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        authorImages.forEachIndexed { index, authorImageUrl ->
            val imageModifier =
                Modifier
                    .height(Size.x600)
                    .width(Size.x600)
                    .conditional(condition = index != 0) {
                        // Each later image moves left by Spacing.x100 times its index so it overlaps
                        // its neighbour. zIndex(-index) draws earlier images above later ones: index 0
                        // at 0, index 1 at -1, index 2 at -2. The offset grows with each index
                        // after the first and does not change measured size, so the Row
                        // keeps its full width.
                        offset(x = -Spacing.x100 * index)
                            .zIndex(-index.toFloat())
                    }
                    .clip(CircleShape)
            // The background and border come after the circular clip, so each avatar is a filled
            // circle with a thin Size.x0125 ring in backgroundPrimary. Where the images overlap,
            // the ring separates them.
            AuthorImageContent(
                modifier = imageModifier
                    .background(AppTheme.colors.backgroundPrimary)
                    .border(Size.x0125, AppTheme.colors.backgroundPrimary, CircleShape),
                imageUrl = authorImageUrl,
            )
        }
    }

    // The spacer sits outside the Row. In the start-aligned Row it leaves a Size.x050 gap before
    // the names. In the centered Column it has zero height and adds no space.
    Spacer(modifier = Modifier.width(Size.x050))
}

/**
 * Emits one Text per author and puts the separator Text before each name, so in a FlowRow a
 * separator wraps together with the name that follows it.
 */
@Composable
private fun AuthorNamesContent(
    viewData: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (title: String, url: String) -> Unit,
) {
    // Example with authors A, B and C: A has no separator, B gets authorSeparator with end padding
    // only, and C gets authorEndSeparator with padding on both sides. With two authors only
    // authorEndSeparator appears, and with one author there is none.
    viewData.authorNames.forEachIndexed { index, author ->
        val isLast = index + 1 == viewData.authorNames.size
        // Add separators between author names
        if (index == 0) {
            // No separator needed before the first author
        } else if (isLast) {
            // Separator before the last author
            Text(
                text = viewData.authorEndSeparator.text.invoke(resources()),
                modifier = Modifier.padding(horizontal = Spacing.x050),
                color = AppTheme.colors.foregroundPrimary,
                style = viewData.authorEndSeparator.style.get(AppTheme.size),
            )
        } else {
            // Separator between the other authors
            Text(
                text = viewData.authorSeparator.text.invoke(resources()),
                modifier = Modifier.padding(end = Spacing.x050),
                color = AppTheme.colors.foregroundPrimary,
                style = viewData.authorSeparator.style.get(AppTheme.size),
            )
        }
        val authorName = author.authorName.text.invoke()
        // Only the first name is read through the formatted author description string. Later names
        // are read as the plain name.
        val authorAccessibilityDescription = if (index == 0) {
            stringResource(R.string.Article_header_author_contentDescription, authorName)
        } else {
            authorName
        }
        // A name is tappable only when its urlPath is non-empty. The callback then gets the
        // displayed name and that path.
        val modifierForAuthor = Modifier.conditional(
            condition = author.urlPath.isNotEmpty(),
            modifier = { clickableWithBounce { onAuthorClick(authorName, author.urlPath) } },
        )
            // Exposes the author name as a button to accessibility services.
            .semantics(
                mergeDescendants = false,
            ) {
                role = Role.Button
                contentDescription = authorAccessibilityDescription
            }
        // A null color becomes Color.Unspecified, so Text takes the color from the style or falls
        // back to the surrounding content color.
        Text(
            text = authorName,
            modifier = modifierForAuthor,
            color = author.authorName.color?.invoke()
                ?: Color.Unspecified,
            textAlign = alignment.toTextAlign(),
            style = author.authorName.style.get(AppTheme.size),
        )
    }
}

/**
 * Displays the publish date.
 */
@Composable
private fun PublishDateContent(
    modifier: Modifier = Modifier,
    date: StyleableViewDataString,
    alignment: HeaderItemHorizontalAlignment,
) {
    // The date string is resolved once and used both as the visible text and as the argument of
    // the accessibility description.
    val dateStr = date.text.invoke(resources())
    val dateAccessibilityDescription =
        stringResource(R.string.Article_header_publishDate_contentDescription, dateStr)
    Text(
        text = dateStr,
        modifier = modifier.semantics {
            contentDescription = dateAccessibilityDescription
        },
        color = date.color?.invoke()
            ?: Color.Unspecified,
        textAlign = alignment.toTextAlign(),
        style = date.style.get(AppTheme.size),
    )
}

/**
 * Displays the description for the authors.
 */
@Composable
private fun AuthorDescriptionContent(
    modifier: Modifier = Modifier,
    description: StyleableViewDataString,
    alignment: HeaderItemHorizontalAlignment,
) {
    // Unlike the names and the date, a missing description color falls back to foregroundPrimary
    // instead of Unspecified.
    Text(
        text = description.text.invoke(resources()),
        modifier = modifier,
        color = description.color?.invoke()
            ?: AppTheme.colors.foregroundPrimary,
        textAlign = alignment.toTextAlign(),
        style = description.style.get(AppTheme.size),
    )
}

/**
 * Loads one author image by URL and uses the logo placeholder drawable both while loading and when
 * loading fails.
 */
@Composable
fun AuthorImageContent(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {
    val placeholderDrawable = Icons.dpg.logo.logoPlaceholderDrawable
    // ContentScale.Inside scales an image down to fit the bounds but never scales it up.
    ImagePresenter(
        data = imageUrl,
        errorId = placeholderDrawable,
        placeHolderId = placeholderDrawable,
        modifier = modifier,
        contentScale = ContentScale.Inside,
    )
}

/**
 * Shows the subscription icon as a tappable button. The state and the author name are passed back
 * to onClick, so the caller decides what the tap does.
 */
@Composable
private fun ArticleAuthorSubscriptionContent(
    data: HeaderAuthorSubscriptionViewData,
    onClick: (state: HeaderAuthorSubscriptionState, title: String) -> Unit,
) {
    // A missing author name reaches onClick as an empty string through orEmpty below.
    val authorName = data.authorName?.text?.invoke()
    val description = data.subscriptionState.iconContentDescription?.invoke()
    // Nothing is drawn when the state has no icon. Nothing is drawn either when it has no content
    // description, because the early return leaves the whole composable.
    data.subscriptionState.icon?.let { icon ->
        if (description == null) {
            return
        }

        Box(
            modifier = Modifier
                .clickableWithBounce {
                    onClick(data.subscriptionState, authorName.orEmpty())
                }
                .semantics(mergeDescendants = true) {
                    contentDescription = description
                    // Button is used to make the icon behave like an accessible button
                    role = Role.Button
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The Spacing.x150 padding sits inside the clickable Box, so the tap target is
            // Size.x300 plus two Spacing.x150 on each axis, which is larger than the icon itself.
            Icon(
                modifier = Modifier
                    .padding(Spacing.x150)
                    .size(Size.x300),
                painter = painterResource(icon),
                contentDescription = null,
                tint = AppTheme.colors.foregroundPrimary,
            )
        }
    }
}
