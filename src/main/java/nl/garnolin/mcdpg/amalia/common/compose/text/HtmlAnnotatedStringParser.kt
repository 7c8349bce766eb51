package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml

/**
 * Turns the HTML of a description (paragraphs, bold, links) into styled text; links get
 * [linkStyle] and a click on one goes to [onLinkClicked].
 */
object HtmlAnnotatedStringParser {
    fun fromHtml(
        html: String,
        linkStyle: TextLinkStyles? = null,
        onLinkClicked: ((LinkAnnotation) -> Unit)? = null,
    ): AnnotatedString =
        AnnotatedString.fromHtml(
            htmlString = html,
            linkStyles = linkStyle,
            linkInteractionListener = onLinkClicked?.let { LinkInteractionListener(it) },
        )
}
