/*
 * Turns text with paired ** and -- markers into styled text: markers are dropped, other characters
 * are appended to the builder, and each pair styles the output between them bold or italic.
 */
package nl.pellatix.ui.compose.textstyle

import androidx.compose.ui.text.AnnotatedString
import nl.pellatix.ui.compose.BrandedMarkdownStyles

internal class StringAnnotator(val builder: AnnotatedString.Builder) {
    fun replaceTags(input: String) {
        val walker = StringStepper(input)
        val boldTagMarker = TagMarker()
        val italicTagMarker = TagMarker()
        walker.walk { remainder, step ->
            val length = builder.length
            when {
                remainder.startsWith("**") -> {
                    // Span positions come from the builder's length, so they index output text,
                    // not input; for "a**b**" the bold span runs from 1 to 2.
                    boldTagMarker.mark(length) { markStart, markEnd ->
                        builder.addStyle(BrandedMarkdownStyles.bold, markStart, markEnd)
                    }
                    step(2)
                }
                remainder.startsWith("--") -> {
                    italicTagMarker.mark(length) { markStart, markEnd ->
                        builder.addStyle(BrandedMarkdownStyles.italic, markStart, markEnd)
                    }
                    step(2)
                }
                else -> {
                    builder.append(remainder[0])
                    step(1)
                }
            }
        }
    }
}
