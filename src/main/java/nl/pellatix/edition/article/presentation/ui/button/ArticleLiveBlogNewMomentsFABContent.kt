/*
 * Draws a rounded, tappable pill for a live blog's new-moments button, with a refresh icon and a
 * one-line title taken from a LiveBlogButtonViewData. A tap passes the title string to the
 * caller's callback, and the icon spins while the item's isLoading flag is set.
 */
package nl.pellatix.edition.article.presentation.ui.button

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.button.LiveBlogButtonViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleLiveBlogNewMomentsCountButtonContent(
    item: LiveBlogButtonViewData,
    onButtonClicked: (String) -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "image_rotation")
    // Goes linearly from 0 to 360 degrees every 1000 ms and then restarts, so the icon turns once
    // per second with no visible jump, since 360 and 0 look the same.
    val refreshIconRotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
        ), label = "image_rotation"
    )

    // Read once so the click handler and the Text use the same title.
    val title = item.title()
    val contentDesc = item.contentDescription()

    // Inside this block, cornerRadius, isLoading, titleTextStyle and the color calls resolve
    // against item.
    with(item) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.x400, bottom = Spacing.x200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order matters here. The width cap comes before the background, so the pill
            // never grows past the content width for the screen size. The background and click
            // target come before the inner padding, so both also cover the padded area.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .widthIn(max = AppTheme.dimensions.contentMaxWidth.get(AppTheme.size))
                    .background(
                        color = backgroundColor(),
                        RoundedCornerShape(cornerRadius)
                    )
                    .clickableWithBounce {
                        // The caller receives the shown title, not the item.
                        onButtonClicked(title)
                    }
                    .padding(horizontal = Spacing.x200, vertical = Spacing.x100)
                    .clearAndSetSemantics {
                        // Replaces the semantics of the icon and the text, so accessibility
                        // services read the Row as one node with this description.
                        contentDescription = contentDesc
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.article_liveblog_moments_button_refresh_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .conditional(isLoading) {
                            // The rotation is a layer transform, so the icon spins without
                            // changing its 24 dp layout size.
                            graphicsLayer {
                                rotationZ = refreshIconRotationAngle
                            }
                        }
                )

                // A long title is cut to one line with an ellipsis, and its style is chosen for
                // the current AppTheme size.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = Spacing.x100),
                    textAlign = TextAlign.Center,
                    color = titleColor(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = titleTextStyle.get(AppTheme.size)
                )
            }
        }
    }
}
