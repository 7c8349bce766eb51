/*
 * Draws a tooltip bubble holding a styled message and a close icon, with a small notch pointing
 * out of one edge. The outer box stores its measured size in coachmarkSize, and the notch is
 * placed from that size on the next composition. The notch is a square turned 45 degrees, and
 * notchShader draws only its outer strip. The message text comes from the coachmarkMessage
 * extension. The close icon calls the close callback first and then sends an accessibility
 * announcement.
 */
package nl.pellatix.edition.ui.components.widget.coachmark

import android.view.accessibility.AccessibilityEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.pellatix.common.extensions.toDp
import nl.pellatix.common.extensions.toPx
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.accessibility.sendAccessibilityEvent
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * A mostly content-agnostic tooltip
 */
@Composable
fun Coachmark(
    modifier: Modifier = Modifier,
    coachmarkViewData: CoachmarkViewData,
    position: CoachmarkNotchPosition = CoachmarkNotchPosition(),
    onCloseClick: () -> Unit
) {
    val notchSize = Size.x200
    // notchHalf is a pixel value; innerNotchSize truncates it to an Int so it can be used in the
    // IntOffset arithmetic below.
    val notchHalf = Size.x050.value.toPx()
    val innerNotchSize = notchHalf.toInt()

    // Starts at zero, so on the first composition the notch sits at the centre shifted only by
    // offset. onSizeChanged then stores the real size and triggers a recomposition.
    var coachmarkSize by remember { mutableStateOf(IntSize.Zero) }

    // Distance along the chosen edge in whole pixels, measured from the bubble's centre because
    // the notch box is aligned to Center.
    val offset = position.offset.value.toPx().toInt()
    // Places the notch on the requested edge and turns it to point outwards
    val (notchPosition, notchRotation) = when (position.positionAlignment) {
        // Example: a 300px-wide bubble with innerNotchSize 10 gives x = 150 - 10 = 140 from the
        // centre, which puts the notch 10px inside the right edge.
        PositionAlignment.Right -> Pair(
            IntOffset(
                x = coachmarkSize.width / 2 - innerNotchSize,
                y = offset
            ),
            270f
        )

        PositionAlignment.Bottom -> Pair(
            IntOffset(
                x = offset,
                y = coachmarkSize.height / 2 - innerNotchSize
            ),
            0f
        )

        // Mirror of Right: the negative x moves the notch to the left edge, innerNotchSize pixels
        // inside it.
        PositionAlignment.Left -> Pair(
            IntOffset(
                x = innerNotchSize - coachmarkSize.width / 2,
                y = offset
            ),
            90f
        )

        PositionAlignment.Top -> Pair(
            IntOffset(
                x = offset,
                y = innerNotchSize - (coachmarkSize.height / 2)
            ),
            180f
        )
    }

    // onSizeChanged comes after padding, so it records the size inside the padding, which is the
    // same area that Alignment.Center uses for the notch.
    Box(
        modifier = modifier
            .width(coachmarkViewData.coachmarkWidth)
            .padding(Size.x075)
            .onSizeChanged { coachmarkSize = it },
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            shape = RoundedCornerShape(Spacing.x075),
            color = coachmarkViewData.backgroundColor(),
            shadowElevation = Size.x100,
            border = BorderStroke(
                width = Size.x0125,
                color = coachmarkViewData.borderColor()
            )

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the text all the width the icon leaves over. There is no end
                // padding because the icon carries its own.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = Spacing.x300,
                            bottom = Spacing.x300,
                            top = Spacing.x300
                        ),
                    text = coachmarkViewData.coachmarkMessage,
                    lineHeight = LineHeight.x125
                )
                CoachmarkDismissIcon(
                    color = coachmarkViewData.foregroundColor,
                    contentDescription = coachmarkViewData.dismissIconContentDescription(),
                    feedback = coachmarkViewData.onCoachmarkDismissedFeedback?.invoke(),
                    onClick = onCloseClick
                )
            }
        }
        // The box is centred and shifted, then rotated, so notchShader's cut turns with it. The
        // visible bottom strip ends up below for rotation 0, above for 180, right for 270 and left
        // for 90. The padding sits inside the shader, so the layer bounds also cover the corners
        // of the turned square.
        Box(
            modifier = Modifier
                .offset(
                    x = notchPosition.x.toDp().dp,
                    y = notchPosition.y.toDp().dp,
                )
                .align(Alignment.Center)
                .rotate(notchRotation)
                .notchShader(0.4f)
                .padding(Spacing.x075),
            contentAlignment = Alignment.TopStart
        ) {
            // A square turned 45 degrees; once cut by the shader, only a pointed tip shows.
            Surface(
                modifier = Modifier
                    .rotate(45f)
                    .size(notchSize),
                border = BorderStroke(
                    width = Size.x0125,
                    color = coachmarkViewData.borderColor()
                ),
                shadowElevation = Size.x050
            ) {}
        }
    }
}

/**
 * Close icon that runs onClick and then announces feedback to accessibility services.
 */
@Composable
fun CoachmarkDismissIcon(
    modifier: Modifier = Modifier,
    color: ViewDataColor,
    contentDescription: String?,
    feedback: String?,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on onClick, context and feedback, so the lambda is rebuilt whenever any of them
    // changes and never keeps an old callback or message.
    val onClickFeedback = remember(onClick, context, feedback) {
        {
            onClick()
            // Runs after onClick. A null feedback is sent as an empty message.
            context.sendAccessibilityEvent(
                message = feedback.orEmpty(),
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            )
        }
    }
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = contentDescription,
        modifier = modifier
            .padding(Spacing.x150)
            .size(Size.x300)
            .clickableWithBounce {
                onClickFeedback()
            },
        tint = color()
    )
}

/**
 * Builds styled text from an optional bold prefix plus a trailing space, followed by the message,
 * both in the foreground colour. For example, prefix "Tip" and message "Swipe" give "Tip Swipe"
 * with "Tip " in bold.
 */
val CoachmarkViewData.coachmarkMessage: AnnotatedString
    @Composable
    get() {
        val style: TextStyle = coachmarkTextStyle

        return AnnotatedString.Builder().apply {
            prefix?.invoke()?.let { prefix ->
                withStyle(
                    style = style.copy(color = foregroundColor(), fontWeight = FontWeight.Bold)
                        .toSpanStyle()
                ) {
                    append(prefix)
                    append(" ")
                }
            }
            withStyle(style = style.copy(color = foregroundColor()).toSpanStyle()) {
                append(message())
            }
        }
            .toAnnotatedString()
    }

/**
 * Draws only the bottom cutPercentage of the content's height. With 0.4, topBottomSplit is 0.6, so
 * in a 20px-high box rows 0 to 12 are hidden and rows 12 to 20 are drawn.
 */
fun Modifier.notchShader(cutPercentage: Float) = this then Modifier.drawWithContent {
    val topBottomSplit = 1 - cutPercentage
    val topRect = Rect(0f, 0f, size.width, size.height * topBottomSplit) // top
    val bottomRect = Rect(0f, size.height * topBottomSplit, size.width, size.height) // bottom

    drawIntoCanvas { canvas ->
        canvas.apply {
            // Content drawn into this layer is composited with alpha 0 and limited to topRect, so
            // none of it appears.
            saveLayer(topRect, Paint().apply {
                alpha = 0f
            })
            this@drawWithContent.drawContent()
            restore()

            // Second pass draws the content again at full opacity, limited to bottomRect.
            saveLayer(bottomRect, Paint())
            this@drawWithContent.drawContent()
            restore()
        }
    }
}
