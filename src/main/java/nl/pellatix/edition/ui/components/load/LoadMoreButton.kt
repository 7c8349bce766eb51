/*
 * Draws a full-width "load more" control that shows one of two things based on viewData.state: a
 * tappable pill button when Idle, or a 22dp circular spinner when Loading. The caller owns the
 * state, and onClick is only reachable from the Idle pill. The pill's border, fill and text colors
 * each pair a light-palette and a dark-palette entry, and calling them inside composable code
 * produces the Color used. In previews the spinner is determinate and fixed at 20% so it is
 * visible. Elsewhere it is indeterminate.
 */
package nl.pellatix.edition.ui.components.load

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

/**
 * Each of these colors is used by calling it, as in borderColor(), from composable code.
 */
private val borderColor = RawColor(AppLightColors.neutral_700, AppDarkColors.neutral_700)

private val primaryColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100)

private val onPrimaryColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)

@Composable
fun LoadMoreButton(
    modifier: Modifier = Modifier,
    viewData: LoadMoreButtonViewData,
    onClick: () -> Unit
) {
    // Centering on both axes keeps the pill and the spinner in the middle of the padded,
    // full-width column.
    Column(
        modifier = modifier
            .padding(all = Spacing.x400)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Previews show a partially filled indicator so it is visible
        val progress = if (isPreview()) 0.2f else 0f
        // LoadMoreState is sealed, so this when must cover every state, and any new state needs
        // its own branch here.
        when (viewData.state) {
            LoadMoreState.Idle -> LoadMoreIdleContent(viewData, onClick)
            // Both branches use the same padding, 22dp size, color and stroke width. Only the
            // preview branch passes progress, which is 0.2 there, so the ring shows a fixed arc
            // instead of animating.
            LoadMoreState.Loading -> if (isPreview()) CircularProgressIndicator(
                modifier = Modifier
                    .padding(all = Spacing.x200)
                    .height(height = 22.dp)
                    .width(width = 22.dp),
                color = AppTheme.colors.loadingPrimary,
                strokeWidth = Size.x025,
                progress = { progress },
            ) else CircularProgressIndicator(
                modifier = Modifier
                    .padding(all = Spacing.x200)
                    .height(height = 22.dp)
                    .width(width = 22.dp),
                color = AppTheme.colors.loadingPrimary,
                strokeWidth = Size.x025,
            )
        }
    }
}

@Suppress("LongMethod")
@Composable
fun LoadMoreIdleContent(
    viewData: LoadMoreButtonViewData,
    onClick: () -> Unit
) {
    // The label is read once and used both as the visible text and as the accessibility
    // description, so the two always match.
    val contentDescription = viewData.buttonLabel()

    // Modifier order matters here. RoundedCornerShape(50) means 50% corners, which gives fully
    // round ends. The border is drawn first, then clip keeps the background and the click
    // indication inside the pill. The padding comes last, so the clickable area and the background
    // both include the inner spacing.
    Row(
        modifier = Modifier
            .border(width = 1.dp, color = borderColor(), shape = RoundedCornerShape(50))
            .clip(shape = RoundedCornerShape(50))
            .background(color = primaryColor())
            .clickableWithBounce(
                indication = LocalIndication.current,
                onClick = { onClick() },
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the child Text and Image, so the row
                // is announced once as a button carrying the label.
                role = Role.Button
                this.contentDescription = contentDescription
            }
            .padding(all = Spacing.x200),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = contentDescription,
            color = onPrimaryColor(),
            textAlign = TextAlign.Center,
            style = viewData.buttonStyle,
        )

        // The chevron is decorative, so it has a null description. It takes the label's tint and
        // is nudged down by Spacing.x025 to line up with the text.
        if (viewData.showChevron) {
            Image(
                modifier = Modifier
                    .padding(
                        start = Spacing.x100,
                        top = Spacing.x025,
                    )
                    .size(
                        width = Size.x075,
                        height = 10.dp,
                    ),
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(onPrimaryColor()),
            )
        }
    }
}
