/*
 * Helpers for building an AnnotatedString piece by piece: a newline, a styled text label, and an
 * inline content slot for a premium label with optional surrounding spaces.
 */
package nl.pellatix.edition.feature.component.extension

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke

@Stable
internal fun AnnotatedString.Builder.appendNewLine() {
    append("\n")
}

@Stable
@Composable
internal fun AnnotatedString.Builder.appendLabelString(
    label: StyleableViewDataString,
    color: Color?,
    baselineShift: Float,
) {
    // Blank text appends nothing, so no empty styled span is added.
    if (label.text().isBlank()) return

    // The text style is chosen for the current AppTheme.size.
    val currentFontStyle = label.style[AppTheme.size]
    // Colour precedence: the color argument, then the label's own colour, then the resolved
    // style's colour. The baseline shift always comes from the argument.
    withStyle(
        currentFontStyle
            .toSpanStyle()
            .copy(
                color = color ?: label.color?.invoke() ?: currentFontStyle.color,
                baselineShift = BaselineShift(baselineShift),
            )
    ) {
        append(label.text())
    }
}

@Stable
internal fun AnnotatedString.Builder.appendPremiumLabel(id: String, spaceBefore: Boolean, spaceAfter: Boolean) {
    if (spaceBefore) append(" ")
    // The id is looked up in the inline content map given to the Text that renders this string.
    appendInlineContent(id = id)
    if (spaceAfter) append(" ")
}
