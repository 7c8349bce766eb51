package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints

/**
 * Displays the [contentText] followed by an [ellipsisText], in case the [contentText] overflows
 * after the [maxLines].
 *
 * @param contentText the text to display on max [maxLines] lines
 * @param ellipsisText the text to display in case the [contentText] overflows
 * @param minLines the minimum amount of lines that can be displayed
 * @param maxLines the maximum amount of lines that [contentText] can be displayed
 * @param textStyle the text style to give to all the text
 * @param modifier an [Modifier]
 * @param contentTextStyle a [SpanStyle] for [contentText] to merge with [textStyle] when provided by user
 * @param ellipsisTextStyle a [SpanStyle] for the [ellipsisText] to merge with [textStyle] when provided by user
 */
@Composable
fun EllipsisedText(
    contentText: AnnotatedString,
    ellipsisText: String,
    minLines: Int,
    maxLines: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    contentTextStyle: SpanStyle = SpanStyle(),
    ellipsisTextStyle: SpanStyle = SpanStyle()
) {
    val textMeasurer = rememberTextMeasurer()

    // Supplies the constraints, so the measurement uses the same width that Text is given.
    BoxWithConstraints(modifier) {
        val displayedText = createEllipsisedText(
            contentText = contentText,
            contentTextStyle = contentTextStyle,
            ellipsisText = ellipsisText,
            ellipsisTextStyle = ellipsisTextStyle,
            textMeasurer = textMeasurer,
            constraints = constraints,
            maxLines = maxLines,
            textStyle = textStyle
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // Accessibility reads the full content, never the shortened text with the
                    // ellipsis.
                    contentDescription = contentText.text
                },
            text = displayedText,
            minLines = minLines,
            maxLines = maxLines,
            style = textStyle
        )
    }
}

private fun createEllipsisedText(
    contentText: AnnotatedString,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    textMeasurer: TextMeasurer,
    constraints: Constraints,
    maxLines: Int,
    textStyle: TextStyle
): AnnotatedString {
    val styledTextString = buildAnnotatedString {
        withStyle(contentTextStyle) {
            append(contentText)
        }
    }

    val styledTextLayout = textMeasurer.measure(
        text = styledTextString,
        style = textStyle,
        maxLines = maxLines,
        constraints = constraints
    )
    val styledEllipsisText = buildAnnotatedString {
        withStyle(ellipsisTextStyle) {
            append(ellipsisText)
        }
    }
    // Measured without width or line limits, so this is the ellipsis width on one unwrapped line.
    val visibleTextMeasurement = textMeasurer.measure(
        text = styledEllipsisText,
        style = textStyle
    )

    if (styledTextLayout.hasVisualOverflow) {
        val endIndex = calculateEndIndex(
            styledTextLayout,
            visibleTextMeasurement.size.width,
            constraints.maxWidth
        )
        // When no index fits, the full text is returned and Text clips it at maxLines.
        return endIndex?.let {
            buildAnnotatedString {
                // The character at the end index is dropped, so the ellipsis starts where that
                // character began.
                withStyle(contentTextStyle) {
                    append(contentText.subSequence(0, it))
                }
                append(styledEllipsisText)
            }
        } ?: styledTextString
    }

    return styledTextString
}

@VisibleForTesting
internal fun calculateEndIndex(
    styledTextLayout: TextLayoutResult,
    textWidth: Int,
    maxWidth: Int
): Int? {
    // Scans backward from the last visible character of the last laid-out line, and index 0 is
    // never tried. The first character whose left edge leaves more than textWidth before maxWidth
    // becomes the cut point. For example, with maxWidth 300, textWidth 40 and a left edge at 250,
    // the gap is 50, which is more than 40, so the cut lands there.
    for (characterIndex in styledTextLayout.getLineEnd(styledTextLayout.lineCount - 1, visibleEnd = true) - 1 downTo 1) {
        val gapToTextLimit = maxWidth - styledTextLayout.getBoundingBox(characterIndex).left
        if (gapToTextLimit > textWidth) {
            return characterIndex
        }
    }

    return null // nothing more to do here, we can't calculate a right end index
}
