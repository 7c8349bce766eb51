/*
 * Draws a bordered, tappable button that asks for older live blog moments, centred and capped at
 * the content max width. A local button state starts from the view data. A tap in the Shown state
 * switches it to Loading and passes the title, blog id and oldest moment time to the callback.
 * While Loading, a refresh icon spins in front of the single-line title. Nothing here sets the
 * state back, so the button leaves Loading only when a new viewData.state arrives.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * The callback receives its three strings in this order: the displayed title, the live blog id,
 * then the oldest moment date-time from the Shown state.
 */
@Composable
internal fun LiveBlockMoreButtonContent(
    viewData: LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData,
    onButtonClick: (String, String, String) -> Unit
) {
    // Seeded from viewData.state. Because remember is keyed on it, a later viewData.state replaces
    // the local value while this stays in composition.
    var state by remember(viewData.state) { mutableStateOf(viewData.state) }

    // The title is resolved once per composition, so the label shown and the title sent to the
    // callback are the same string.
    val title = viewData.title(resources())
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing.x200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This align overrides the column's Start alignment for the row only. Because the border
        // comes before the click handler and the padding, it is drawn at the outer edge, and the
        // padding sits inside both the border and the tap area.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = AppTheme.dimensions.contentMaxWidth.get(AppTheme.size))
                .border(
                    1.dp,
                    viewData.borderColor(),
                    RoundedCornerShape(viewData.cornerRadius)
                )
                .clickableWithBounce {
                    // Only a shown button starts loading older moments; repeated taps while loading are ignored
                    val currentState = state
                    // The state is copied to a local value first because a delegated property
                    // cannot be smart-cast, and the Shown fields are needed below.
                    if (currentState is LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.Shown) {
                        // Writing Loading triggers recomposition, which shows the spinner on the
                        // next frame.
                        state = LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.Loading
                        onButtonClick(
                            title,
                            currentState.liveBlogId,
                            currentState.oldestMomentDateTime
                        )
                    }
                }
                .padding(horizontal = Spacing.x200, vertical = Spacing.x150),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (state == LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.Loading) {
                // The transition exists only inside this branch, so leaving Loading removes it and
                // stops the animation.
                val infiniteTransition = rememberInfiniteTransition(label = "image_rotation")
                // The angle runs linearly from 0 to 360 over 1000 ms and repeats, so at 250 ms it
                // is 90 degrees. Jumping from 360 back to 0 looks the same on screen.
                val rotationZ by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 1000,
                            delayMillis = 0,
                            easing = LinearEasing
                        )
                    ),
                    label = "image_rotation"
                )
                // The icon is decorative, so it has no content description. Its end padding
                // separates it from the title.
                Icon(
                    painter = painterResource(R.drawable.article_liveblog_moments_button_refresh_icon),
                    modifier = Modifier
                        .padding(end = Spacing.x100)
                        .size(24.dp)
                        .graphicsLayer {
                            // The animated value is read inside the layer block, so each frame
                            // updates only the layer rotation and does not recompose.
                            this.rotationZ = rotationZ
                        },
                    contentDescription = null,
                    tint = AppTheme.colors.textPrimary
                )
            }
            // With one line and ellipsis, a long title is cut off at the button's capped width
            // instead of wrapping.
            Text(
                text = title,
                style = viewData.titleTextStyle.get(AppTheme.size),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
