/*
 * Each entry handles one android.text span class. getSpanClass names the class the entry accepts,
 * and copySpan adds the matching Compose style over the same start to end range of the
 * AnnotatedString.Builder. Entries only add styles and annotations, never text, so the builder
 * must already hold the plain text at those offsets. Overlapping spans stack as separate styles.
 */
package be.pellatix.advertising.banner.xandr.util

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Copies one kind of Android span of a label's HTML text into the Compose text: styles, underline,
 * strike-through, text colour, and links (underlined, in the context's primary colour, with their
 * URL as a "URL" annotation).
 */
internal enum class SpanCopier {
    STYLE {
        override fun getSpanClass() = StyleSpan::class.java
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // style is a bit set: BOLD_ITALIC (3) passes both tests, 3 and 1 for bold and 3 and 2
            // for italic. NORMAL (0) adds a style with both values null, which changes nothing.
            val style = (span as StyleSpan).style
            builder.addStyle(
                SpanStyle(
                    fontWeight = if (style and Typeface.BOLD != 0) FontWeight.Bold else null,
                    fontStyle = if (style and Typeface.ITALIC != 0) FontStyle.Italic else null,
                ),
                start,
                end
            )
        }
    },
    UNDERLINE {
        override fun getSpanClass() = UnderlineSpan::class.java
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) =
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
    },
    STRIKETHROUGH {
        override fun getSpanClass() = StrikethroughSpan::class.java
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) =
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
    },
    FOREGROUND_COLOR {
        override fun getSpanClass() = ForegroundColorSpan::class.java
        // foregroundColor is an ARGB int, and Compose's Color(Int) reads it the same way, alpha
        // included.
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) =
            builder.addStyle(SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor)), start, end)
    },
    URL {
        override fun getSpanClass() = URLSpan::class.java
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // The link colour comes from the context, not the span. Any click handling has to look
            // the URL up under the "URL" annotation tag over this range.
            builder.addStyle(SpanStyle(color = context.primaryColor, textDecoration = TextDecoration.Underline), start, end)
            builder.addStringAnnotation("URL", (span as URLSpan).url, start, end)
        }
    };

    /**
     * copySpan casts span to this class, so it must only get instances of the class named here, or
     * it throws ClassCastException.
     */
    abstract fun getSpanClass(): Class<out Any>

    abstract fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext)
}
