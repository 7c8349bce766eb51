/*
 * Wraps a composable anchor in a dismissible tooltip balloon from the Skydoves Balloon library
 * when the coach-mark properties are Enabled, and renders the anchor alone when they are Disabled.
 * The content composable builds a remembered balloon configuration and keeps two pieces of Compose
 * state: whether the balloon should be visible, and the balloon window once the library hands it
 * over. A launched effect keyed on both values shows or dismisses that window, so the callbacks
 * and the close button only change state and never touch the window directly.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun AmaliaCoachMark(
    properties: AmaliaCoachMarkProperties,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment = AmaliaCoachMarkAlignment.Bottom,
    anchorContent: @Composable () -> Unit,
) {
    when (properties) {
        is AmaliaCoachMarkProperties.Enabled -> {
            CoachMarkContent(
                properties = properties,
                style = style,
                alignment = alignment,
                anchorContent = anchorContent,
            )
        }
        is AmaliaCoachMarkProperties.Disabled -> {
            // When disabled, no balloon builder, state or window is created, so the anchor
            // composes exactly as it would without a coach mark.
            anchorContent()
        }
    }
}

@Composable
fun CoachMarkContent(
    properties: AmaliaCoachMarkProperties.Enabled,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment,
    anchorContent: @Composable () -> Unit,
) {
    val builder =
        rememberBalloonBuilder {
            // Ties the balloon's stored preference state to the properties key, so coach marks
            // with different keys keep separate state; key "home" gives "coach_mark_home".
            setPreferenceName("coach_mark_${properties.key}")
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setMarginHorizontal(50)
            setBackgroundColor(style.colors.background)
        }

    // Starts false, and the close button sets it back to false, which makes the effect dismiss the
    // window.
    var isVisible by remember { mutableStateOf(false) }
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }

    // Copied into a local val because a delegated var cannot be smart-cast; the copy also serves
    // as the effect key.
    val window = balloonWindow

    // Shows or dismisses the balloon once its window is available.
    LaunchedEffect(isVisible, window) {
        // Until the window arrives nothing is shown; storing it changes the effect key, which
        // restarts the effect and applies the current visibility.
        window?.let {
            when (isVisible) {
                true -> it.show(alignment)
                false -> it.dismiss()
            }
        }
    }

    // The callback with no argument marks the balloon visible, and the callback with an argument
    // stores the window so the effect can act on it.
    Balloon(
        Modifier,
        builder,
        null,
        { isVisible = true },
        { balloonWindow = it },
        {
            Box(
                modifier =
                    Modifier
                        .widthIn(max = 300.dp)
                        .wrapContentHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The 30dp end padding leaves room for the close button, which sits at the top end
                // over the text.
                Text(
                    text = properties.text.toAnnotatedString(),
                    modifier =
                        Modifier
                            .wrapContentHeight()
                            .padding(vertical = 15.dp)
                            .padding(start = 20.dp)
                            .padding(end = 30.dp),
                    textAlign = TextAlign.Start,
                    style = style.textStyles.text,
                )
                // Only flips the state; the effect above performs the actual dismiss.
                IconButton(
                    onClick = { isVisible = false },
                    modifier = Modifier.align(Alignment.TopEnd),
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
                            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                            modifier = Modifier.size(20.dp),
                            tint = style.colors.icon,
                        )
                    },
                )
            }
        },
    ) { _ -> anchorContent() }
}

/**
 * Enriched is the only case handled, and it yields bold title, a space, then regular description;
 * title "Tip" and description "Swipe left" give "Tip Swipe left" with only "Tip" bold.
 */
fun AmaliaCoachMarkProperties.Enabled.Text.toAnnotatedString(): AnnotatedString =
    when (this) {
        is AmaliaCoachMarkProperties.Enabled.Text.Enriched ->
            buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.W700)) {
                    append(this@toAnnotatedString.title)
                }
                append(" ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.W400)) {
                    append(this@toAnnotatedString.description)
                }
            }
    }

/**
 * Maps each alignment to the matching show call on the window; the alignment used is the one
 * captured when the effect last ran.
 */
fun BalloonWindow.show(alignment: AmaliaCoachMarkAlignment) {
    when (alignment) {
        AmaliaCoachMarkAlignment.Top -> this.showAlignTop()
        AmaliaCoachMarkAlignment.Bottom -> this.showAlignBottom()
        AmaliaCoachMarkAlignment.Start -> this.showAlignStart()
        AmaliaCoachMarkAlignment.End -> this.showAlignEnd()
    }
}
