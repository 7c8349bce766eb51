package nl.pellatix.edition.feed.domain.model.teaser.extra

import androidx.compose.ui.Alignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment

/**
 * A null receiver, a null value or any unlisted string (matching is case-sensitive) gives Center.
 */
val TeaserTextPosition?.verticalAlignment: ContentAlignment
    get() = when (this?.vertical) {
        "TOP" -> ContentAlignment.StartOrTop
        "MIDDLE" -> ContentAlignment.Center
        "BOTTOM" -> ContentAlignment.EndOrBottom
        else -> {
            println("Unknown vertical Alignment: ${this?.vertical}, using center")
            ContentAlignment.Center
        }
    }

val TeaserTextPosition?.horizontalAlignment: ContentAlignment
    get() = when (this?.horizontal) {
        "LEFT" -> ContentAlignment.StartOrTop
        "CENTER" -> ContentAlignment.Center
        "RIGHT" -> ContentAlignment.EndOrBottom
        else -> {
            println("Unknown horizontal Alignment: ${this?.horizontal}, using center")
            ContentAlignment.Center
        }
    }

val TeaserTextPosition?.directionalAlignment: DirectionalAlignment
    get() = DirectionalAlignment.fromDirections(
        this?.horizontal,
        this?.vertical,
    )

val DirectionalAlignment.contentAlignment: Alignment
    get() = when (this) {
        DirectionalAlignment.TOP_START -> Alignment.TopStart
        DirectionalAlignment.TOP_CENTER -> Alignment.TopCenter
        DirectionalAlignment.TOP_END -> Alignment.TopEnd
        DirectionalAlignment.CENTER_START -> Alignment.CenterStart
        DirectionalAlignment.CENTER -> Alignment.Center
        DirectionalAlignment.CENTER_END -> Alignment.CenterEnd
        DirectionalAlignment.BOTTOM_START -> Alignment.BottomStart
        DirectionalAlignment.BOTTOM_CENTER -> Alignment.BottomCenter
        DirectionalAlignment.BOTTOM_END -> Alignment.BottomEnd
        else -> Alignment.BottomStart
    }

/**
 * Checks for a run of `*` at the given position, avoiding substring allocations
 */
private fun String.tripleStar(position: Int) = (position < length - 2) && (this[position] == '*') && (this[position + 1] == '*') && (this[position + 2] == '*')
/**
 * The length check keeps position + 1 inside the string.
 */
private fun String.doubleStar(position: Int) = (position < length - 1) && (this[position] == '*') && (this[position + 1] == '*')
private fun String.singleStar(position: Int) = (position < length) && (this[position] == '*')

/**
 * There are 3 formats of `*` in the input
 * <ul>
 * <li>`*foo*`
 * <li>`**foo**`
 * <li>`***foo***`
 * </ul>
 * They are converted as follows
 * <ul>
 * <li>`*foo*` becomes `--foo--`
 * <li>`**foo**` stays `**foo**`
 * <li>`***foo***` becomes `**--foo--**`
 * </ul>
 * Soft hyphens (`&shy;`) are removed.
 * @return the formatting as the client expects it
 */
fun String.convertToClientFormat(): String {
    val resp = buildString {
        var inBoldItalic = false
        var position = 0
        // For example, "*a* **b**" becomes "--a-- **b**".
        while (position < length) {
            // Longer runs are tested first, so "***" is never read as "**" followed by "*".
            if (tripleStar(position)) {
                // Runs alternate open and close, so "***a***" becomes "**--a--**".
                append(if (inBoldItalic) "--**" else "**--") // this is either the start or the end of a triple star run
                inBoldItalic = !inBoldItalic
                position += 3
            } else if (doubleStar(position)) {
                // a double star is kept as is
                append("**")
                position += 2
            } else if (singleStar(position)) {
                // a single star becomes "--"
                append("--")
                position += 1
            } else {
                // nothing will change, simply copy the character
                append(this@convertToClientFormat[position])
                position += 1
            }
        }
    }
    // Only star conversions are logged; soft hyphens are removed after this comparison.
    if (resp != this) {
        println("input : $this")
        println("output: $resp")
    }
    // Removal runs after the conversion, so stars split by "&shy;" are still converted as separate
    // runs.
    return resp.replace("&shy;", "")
}
