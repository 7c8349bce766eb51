/*
 * Turns star-marked text into a styled AnnotatedString in two passes: stars are first rewritten
 * into `**` (bold) and `--` (italic) tags, then StringAnnotator copies the text into one builder
 * and converts those tags into style ranges.
 */
package nl.pellatix.edition.feature.component.style

import androidx.compose.ui.text.AnnotatedString

fun String.markdown(): AnnotatedString {
    val builder = AnnotatedString.Builder()

    val markdown = this.convertToClientFormat()
    StringAnnotator(builder).replaceTags(markdown)

    return builder.toAnnotatedString()
}

/**
 * Converts the star placeholder markings in the text to the bold (`**`) and italic (`--`)
 * tags that [StringAnnotator] understands.
 */
fun String.convertToClientFormat(): String {
    fun String.tripleStar(idx: Int): Boolean = idx < this.length - 2 && this[idx] == '*' && this[idx + 1] == '*' && this[idx + 2] == '*'
    fun String.doubleStar(idx: Int): Boolean = idx < this.length - 1 && this[idx] == '*' && this[idx + 1] == '*'
    fun String.singleStar(idx: Int): Boolean = idx < this.length && this[idx] == '*'

    val result = StringBuilder()
    var boldState = false
    var idx = 0
    while ( idx < this.length) {
        val output = when {
            // Triple stars are checked before double and single so `***` is not split; boldState
            // alternates opening `**--` and closing `--**` so the tags nest, e.g. `***a***`
            // becomes `**--a--**`, giving bold and italic over `a`.
            this.tripleStar(idx) -> {
                idx += 3
                boldState = !boldState
                if (boldState) { "**--" } else { "--**" }
            }
            this.doubleStar(idx) -> {
                idx += 2
                "**"
            }
            this.singleStar(idx) -> {
                idx++
                "--"
            }
            else -> {
                idx++
                this[idx-1]
            }
        }
        result.append(output)
    }
    // `&shy;` becomes a real soft hyphen (U+00AD) after the star pass.
    return result.toString()
        .replace("&shy;", "\u00AD")
}
