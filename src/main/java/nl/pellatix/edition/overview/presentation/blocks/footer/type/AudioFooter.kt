/*
 * Renders the footer row for an audio item: a bordered play control with an icon and a duration
 * label at the start, and a caller-supplied bookmark slot pushed to the far end. Taps on the
 * control are forwarded to onAudioClick, and all colour and text come from the parameters and the
 * view data.
 */
package nl.pellatix.edition.overview.presentation.blocks.footer.type

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import nl.pellatix.edition.feature.overview.R as OverviewR
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.overview.presentation.content.OverviewContentFooterViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Vertical inner padding of the play control, kept as a public top-level value rather than inline.
 */
val PodcastButtonVerticalPadding = Spacing.x050

@Composable
internal fun AudioFooter(
    modifier: Modifier,
    viewData: OverviewContentFooterViewData.Audio,
    contentColor: Color,
    bookmarkAction: @Composable () -> Unit,
    onAudioClick: () -> Unit,
) {
    // The caller's modifier applies only to this outer row, and spacedBy inserts the same gap
    // between every pair of children, including on both sides of the weighted spacer.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Size.x100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fresh Modifier is passed, so sizing or padding from the caller's modifier never
        // reaches the play control.
        AudioPlayButton(Modifier, contentColor, viewData, onAudioClick)

        // Weight 1 makes this spacer take all width left over after the fixed children, so the
        // bookmark action always sits at the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        bookmarkAction()
    }
}

@Composable
internal fun AudioPlayButton(
    modifier: Modifier = Modifier,
    contentColor: Color,
    viewData: OverviewContentFooterViewData.Audio,
    onClick: () -> Unit,
) {
    // Modifiers apply outermost first: the click handler wraps the border and padding, so the
    // whole padded, bordered area responds to taps, and the border is drawn outside the padding
    // rather than tight around the icon and text.
    Box(
        modifier = modifier
            .clickableWithBounce(onClick = { onClick() })
            .border(
                width = Size.x0125,
                color = contentColor.copy(alpha = 0.2f),
                shape = RoundedCornerShape(Size.x650),
            )
            .defaultMinSize(minWidth = Size.x0125, minHeight = Size.x0125)
            .padding(horizontal = Spacing.x150, vertical = PodcastButtonVerticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon gets a fixed width and height, and its content description comes from a
            // string resource, so accessibility services get a label for the play control.
            Icon(
                modifier = Modifier.size(Size.x100, Size.x150),
                painter = painterResource(R.drawable.ic_play),
                contentDescription = stringResource(id = OverviewR.string.Overview_footer_podcast_play_button),
                tint = contentColor,
            )
            Spacer(modifier = Modifier.width(Size.x075))
            // Both the label text and its style are resolved from the view data's
            // durationTextStyle when composed.
            Text(
                text = viewData.durationTextStyle.text(),
                color = contentColor,
                style = viewData.durationTextStyle.style.get(),
            )
        }
    }
}
