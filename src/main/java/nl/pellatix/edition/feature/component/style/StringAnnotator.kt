/*
 * Copies tag-marked text into the shared builder character by character and turns each pair of
 * `**` or `--` tags into a bold or italic style range over the copied text.
 */
package nl.pellatix.edition.feature.component.style

import androidx.compose.ui.text.AnnotatedString

import nl.pellatix.ui.compose.BrandedMarkdownStyles

class StringAnnotator(private val builder: AnnotatedString.Builder) {

    fun replaceTags(input: String, isTitle: Boolean = false) {
        val paragraphTagMarker = TagMarker()
        val italicParagraphTagMarker = TagMarker()

        StringStepper(input).walk { string, steppingFn ->
            val inputPosition = builder.length

            @Suppress("KotlinConstantConditions")
            when {
                string.startsWith("**") -> {
                    // A tag opens at the builder's current length and the next one of its kind
                    // closes there, so ranges count output characters, not input ones; an unpaired
                    // opening tag adds no style.
                    paragraphTagMarker.mark(inputPosition) { start, end ->
                        val markdownStyle = if(isTitle) BrandedMarkdownStyles.boldInTitle else BrandedMarkdownStyles.bold
                        builder.addStyle(markdownStyle, start, end)
                    }
                    // Every branch must advance the stepper, or walk hands over the same suffix
                    // forever.
                    steppingFn.invoke(2)
                }
                string.startsWith("--") -> {
                    italicParagraphTagMarker.mark(inputPosition) { start, end ->
                        builder.addStyle(BrandedMarkdownStyles.italic, start, end)
                    }
                    steppingFn.invoke(2)
                }
                else -> {
                    builder.append(string[0])
                    steppingFn.invoke(1)
                }
            }
        }
    }
}
