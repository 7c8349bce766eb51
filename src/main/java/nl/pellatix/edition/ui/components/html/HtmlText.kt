/*
 * Renders an HTML string as Compose text by parsing it with HtmlCompat into Android spans and
 * rebuilding them as an AnnotatedString. HtmlText calls asHTML, which walks every span of the
 * parsed text and maps the recognised kinds to SpanStyle values through the small toSpanStyle
 * extensions. URL spans also get a clickable link annotation that routes clicks to the caller's
 * callback. Span kinds without a mapping are dropped, while their text stays.
 */
package nl.pellatix.edition.ui.components.html

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Parses text on each recomposition and passes the result to Text with the given colour and
 * alignment merged into style.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalTextStyle.current.color,
    linkColor: Color = AppTheme.colors.linkPrimary,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLinkClick: ((String) -> Unit)? = null,
    fontSize: TextUnit = style.fontSize,
    textAlign: TextAlign = TextAlign.Unspecified,
    htmlMode: Int = HtmlCompat.FROM_HTML_MODE_COMPACT
) {
    val annotatedText = text.asHTML(fontSize, htmlMode, linkColor, onLinkClick)
    // fontSize is not written into the style here; asHTML uses it only as the base for relative
    // size spans.
    val textStyle = style.copy(color = color, textAlign = textAlign)

    Text(
        text = annotatedText,
        modifier = modifier,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = textStyle,
    )
}

/**
 * Converts generic HTML formatting to Jetpack Compose formatting and preserves it.
 * Not an exhaustive list of conversions, amend as you need.
 */
@Composable
private fun String.asHTML(
    fontSize: TextUnit,
    htmlMode: Int,
    linkColor: Color,
    onLinkClick: ((String) -> Unit)? = null,
): AnnotatedString {
    // htmlMode is passed straight to HtmlCompat; the default FROM_HTML_MODE_COMPACT puts a single
    // line break between block elements.
    val spanned = HtmlCompat.fromHtml(this, htmlMode)
    // The builder starts from the plain parsed text, so span start and end offsets from spanned
    // index the same characters in the result.
    return with(AnnotatedString.Builder(spanned.toString())) {
        // Asking for Any returns every span regardless of type, so nested or overlapping spans
        // each add their own style.
        for (annotation in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(annotation)
            val end = spanned.getSpanEnd(annotation)
            val spanStyle = when (annotation) {
                is StyleSpan -> annotation.toSpanStyle()
                is UnderlineSpan -> annotation.toSpanStyle()
                is SubscriptSpan -> annotation.toSpanStyle()
                is SuperscriptSpan -> annotation.toSpanStyle()
                is StrikethroughSpan -> annotation.toSpanStyle()
                is RelativeSizeSpan -> annotation.toSpanStyle(fontSize)
                is ForegroundColorSpan -> annotation.toSpanStyle()
                is URLSpan -> {
                    val url = annotation.url
                    // The listener is remembered per span, keyed on the callback and the span, so
                    // it stays stable across recompositions. Because a listener is always
                    // supplied, a click calls only onLinkClick, and does nothing when that is
                    // null.
                    val linkInteractionListener = remember(onLinkClick, annotation) {
                        LinkInteractionListener { onLinkClick?.invoke(annotation.url) }
                    }
                    addLink(
                        LinkAnnotation.Url(url, linkInteractionListener = linkInteractionListener),
                        start,
                        end,
                    )
                    // The link annotation carries the click handling, and this style only colours
                    // and underlines the same range.
                    annotation.toSpanStyle(linkColor)
                }
                else -> null
            }

            // Null comes from unhandled span types and from StyleSpans with no bold or italic, and
            // no style is added for those ranges.
            spanStyle?.let { addStyle(it, start, end) }
        }
        toAnnotatedString()
    }
}

private fun ForegroundColorSpan.toSpanStyle(): SpanStyle {
    // foregroundColor is an ARGB int, which Color(Int) reads directly.
    return SpanStyle(color = Color(foregroundColor))
}

private fun RelativeSizeSpan.toSpanStyle(fontSize: TextUnit): SpanStyle {
    // The raw number is scaled and re-tagged as sp. For example, 16.sp with sizeChange 1.25 gives
    // 20.sp.
    return SpanStyle(fontSize = fontSize.value.times(sizeChange).sp)
}

private fun StrikethroughSpan.toSpanStyle(): SpanStyle {
    return SpanStyle(textDecoration = TextDecoration.LineThrough)
}

private fun UnderlineSpan.toSpanStyle(): SpanStyle {
    return SpanStyle(textDecoration = TextDecoration.Underline)
}

fun SuperscriptSpan.toSpanStyle(): SpanStyle {
    return SpanStyle(baselineShift = BaselineShift.Superscript)
}

fun SubscriptSpan.toSpanStyle(): SpanStyle {
    return SpanStyle(baselineShift = BaselineShift.Subscript)
}

/**
 * Only the four Typeface constants are mapped, and NORMAL or any other value gives null.
 */
fun StyleSpan.toSpanStyle(): SpanStyle? {
    return when (this.style) {
        Typeface.NORMAL -> null
        Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
        Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
        Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
        else -> null
    }
}

private fun URLSpan.toSpanStyle(linkColor: Color): SpanStyle {
    return SpanStyle(
        color = linkColor,
        textDecoration = TextDecoration.Underline,
    )
}
