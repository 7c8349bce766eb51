package nl.pellatix.ui.compose

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Styles for the `**bold**` and `--italic--` markers in feed texts.
 */
object BrandedMarkdownStyles {
    val bold = SpanStyle(fontWeight = FontWeight.Bold)

    /** Titles are set in a light weight, so emphasis there is one step up, to the regular weight. */
    val boldInTitle = SpanStyle(fontWeight = FontWeight.Normal)

    val italic = SpanStyle(fontStyle = FontStyle.Italic)
}
