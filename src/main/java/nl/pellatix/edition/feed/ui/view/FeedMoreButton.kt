/*
 * Renders a centered "more" control for the feed, whose content depends on FeedMoreButtonState.
 * The Error and Initial states show a tappable text row, optionally followed by a tinted chevron,
 * while Loading shows a small spinner in its place. The outer column fills the available space
 * with 32dp padding and centers whichever child is shown.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun FeedMoreButton(
    state: FeedMoreButtonState,
    label: String?,
    showArrow: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(32.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null label gives an empty tag; otherwise the label gets a leading space, so label
        // "Sport" yields " Sport" and joins the resource text with one separator.
        val tag = label?.let { " $label" }.orEmpty()

        when (state) {
            is FeedMoreButtonState.Error, FeedMoreButtonState.Initial -> {
                // The caller's modifier is applied here, before the clickable and 16dp padding,
                // rather than to the outer column.
                Row(
                    modifier = modifier
                        .clickableWithBounce(
                            indication = LocalIndication.current,
                            onClick = onClick,
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {

                    val buttonText = stringResource(R.string.Feed_More_Button) + tag
                    // The result serves both as the visible text and as the chevron's content
                    // description.
                    val formattedText = buttonText.toMoreButtonTextString()

                    Text(
                        text = formattedText,
                        style = LegacyAppTheme.typography.feedExtras.moreButton,
                    )

                    if (showArrow) {
                        Image(
                            painter = painterResource(id = R.drawable.chevron_right),
                            contentDescription = formattedText,
                            modifier = Modifier
                                .padding(start = 8.dp, top = 2.dp)
                                .size(width = 6.dp, height = 10.dp),
                            colorFilter = ColorFilter.tint(LegacyAppTheme.typography.feedExtras.moreButton.color),
                        )
                    }
                }
            }
            FeedMoreButtonState.Loading -> {
                // This 22dp spinner replaces the row entirely, so onClick cannot fire while
                // loading.
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(22.dp)
                        .width(22.dp),
                    color = LegacyAppTheme.colors.loadSpinnerColor,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
