/*
 * Derives each brand's time style for live-blog highlights by copying that brand's moment-title
 * style. The copy keeps the title's font family, size and line height, sets its own weight and
 * drops the underline. A change to a title style's family, size or line height therefore also
 * reaches the time.
 */
package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

internal object LiveBlogHighlightsDateTimeStyle {

    /**
     * Neutral drops from Bold to Light, so the time reads lighter than its title.
     */
    val Neutral: TextStyle = LiveBlogHighlightsMomentTitleStyle.Neutral.copy(
        fontWeight = FontWeight.Light,
        textDecoration = TextDecoration.None,
    )
    val DeMorgen: TextStyle = LiveBlogHighlightsMomentTitleStyle.DeMorgen.copy(
        fontWeight = FontWeight.Light,
        textDecoration = TextDecoration.None,
    )
    val Humo: TextStyle = LiveBlogHighlightsMomentTitleStyle.Humo.copy(
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.None,
    )
    /**
     * Parool's title is Normal weight, so here the time turns out heavier than the title.
     */
    val Parool: TextStyle = LiveBlogHighlightsMomentTitleStyle.Parool.copy(
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.None,
    )
    val Trouw: TextStyle = LiveBlogHighlightsMomentTitleStyle.Trouw.copy(
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.None,
    )
    val Volkskrant: TextStyle = LiveBlogHighlightsMomentTitleStyle.Volkskrant.copy(
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.None,
    )
}
