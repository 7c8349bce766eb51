package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml

/**
 * Turns the HTML of a description (paragraphs, bold, links) into styled text; links get
 * [linkStyle].
 */
object HtmlAnnotatedStringParser {
    fun fromHtml(html: String, linkStyle: TextLinkStyles? = null): AnnotatedString =
        AnnotatedString.fromHtml(htmlString = html, linkStyles = linkStyle)
}
