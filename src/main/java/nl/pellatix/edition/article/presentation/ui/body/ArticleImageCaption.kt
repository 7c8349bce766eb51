/*
 * Renders an image caption as one annotated text: an optional leading icon placeholder, then the
 * caption in the description style, then the credits in the source style, all tinted with the
 * shared credit color. ArticleImageCaption builds this text. When the decoration is WithIcon, it
 * also gets the inline content map from getPhotoCreditIconInlineContent. Both use the key
 * "photoDescriptionLeadingIcon", so the placeholder resolves to the icon. Any change to the text
 * cross-fades over 300 ms. A WithBorder decoration wraps the text with a left border and padding
 * on both sides of it.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.article.model.body.ImageViewData.Caption
import nl.pellatix.edition.article.model.body.ImageViewData.PhotoCreditDecoration
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.ui.compose.decoration.drawLeftBorder

/**
 * Resolved per theme through invoke and shared by the caption, credits, icon tint and border, so
 * all four always match.
 */
internal val photoCreditColor = RawColor(light = AppLightColors.neutral_1000, dark = AppDarkColors.neutral_1000)

@Composable
internal fun ArticleImageCaption(
    modifier: Modifier = Modifier,
    viewData: Caption,
) {
    // Nothing is drawn for a hidden caption, or for a shown one with neither caption nor credits,
    // so an icon is never shown on its own.
    if (viewData !is Caption.Shown || (viewData.caption == null && viewData.credits == null)) return

    val photoCreditIconInlineContent = if (viewData.photoCreditDecoration is PhotoCreditDecoration.WithIcon) {
        getPhotoCreditIconInlineContent(
            viewData,
            viewData.photoCreditDecoration,
        )
    } else {
        // Without an icon no inline content is passed, and the builder below appends no
        // placeholder, so the two stay in step.
        emptyMap()
    }

    val photoCreditText = AnnotatedString.Builder().apply {
        if (viewData.photoCreditDecoration is PhotoCreditDecoration.WithIcon) {
            // The id must equal the map key in getPhotoCreditIconInlineContent. The alt text is
            // what the string holds in place of the icon.
            appendInlineContent(
                "photoDescriptionLeadingIcon",
                viewData.photoCreditDecoration.altText(),
            )
            append(" ")
        }
        viewData.caption?.let {
            withStyle(
                viewData.photoDescriptionStyle.get(AppTheme.size).toSpanStyle().copy(
                    color = photoCreditColor(),
                ),
            ) {
                // The trailing space separates the caption from the credits. When credits are
                // null, the text simply ends with a space.
                append("$it ")
            }
        }
        viewData.credits?.let {
            withStyle(
                viewData.photoSourceStyle.get(AppTheme.size).toSpanStyle().copy(
                    color = photoCreditColor(),
                ),
            ) {
                append(it)
            }
        }
    }.toAnnotatedString()

    // Read in composition because the border lambda below is remembered with this color as its
    // key. It is rebuilt only when the color changes, such as when the theme switches.
    val captionColor = photoCreditColor()
    // The target state is the whole annotated string, so any change to the icon, caption or
    // credits fades the old text out and the new one in.
    AnimatedContent(
        label = "image photo credit text",
        targetState = photoCreditText,
        transitionSpec = {
            fadeIn(tween(300)).togetherWith(fadeOut(tween(300)))
        },
        modifier = modifier.conditional(viewData.photoCreditDecoration is PhotoCreditDecoration.WithBorder) {
            val customDrawElement = remember(captionColor) {
                fun DrawScope.() {
                    drawLeftBorder(captionColor, Size.x0125)
                }
            }
            // The order of modifiers matters. The outer padding leaves a gap before the border,
            // drawBehind paints the area inside that gap, and the inner padding keeps the text
            // clear of the border line.
            padding(start = Spacing.x200)
                .drawBehind(customDrawElement)
                .padding(start = Spacing.x100)
        },
    ) { text ->
        Text(
            modifier = Modifier.padding(top = Spacing.x100),
            text = text,
            style = viewData.photoDescriptionStyle.get(AppTheme.size),
            minLines = 2,
            inlineContent = photoCreditIconInlineContent,
        )
    }
}

@Composable
internal fun getPhotoCreditIconInlineContent(
    caption: Caption.Shown,
    photoCreditWithIcon: PhotoCreditDecoration.WithIcon,
): Map<String, InlineTextContent> {
    // The icon is a square with the font size of the description style, so it scales with the text
    // for each screen size.
    val iconSize = caption.photoDescriptionStyle.get(AppTheme.size).fontSize
    return mapOf(
            "photoDescriptionLeadingIcon" to InlineTextContent(
                placeholder = Placeholder(
                    width = iconSize,
                    height = iconSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom,
                ),
                children = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon carries no description of its own; the annotated string holds
                        // the alt text in its place.
                        Icon(
                            painter = painterResource(photoCreditWithIcon.icon),
                            tint = photoCreditColor(),
                            contentDescription = null,
                        )
                    }
                },
            ),
        )
}
