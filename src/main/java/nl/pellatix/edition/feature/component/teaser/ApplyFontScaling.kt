package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Teaser text can scale **on top of** [AppTheme.typography]'s font size by calling this extension function.
 *
 * Only default sections on large screen widths are scaled: the font size and line height are
 * multiplied by [factor] when they are given in sp. Other section types keep the style as-is.
 *
 * ```
 * style.applyTeaserFontScaling(
 *      sectionType = sectionType,
 *      factor = 1.3f // optional, defaults to 1.3f
 *  )
 * ```
 */
@Composable
fun TextStyle.applyTeaserFontScaling(
    sectionType: SectionType,
    factor: Float = 1.3f
) = when (sectionType) {
    SectionType.DEFAULT -> if (AppTheme.size.width.isLarge) {
        // Only sp values are scaled, e.g. 16.sp at 1.3 becomes 20.8.sp. Em or unspecified values
        // are kept as they are.
        copy(
            fontSize = if (fontSize.isSp) fontSize * factor else fontSize,
            lineHeight = if (lineHeight.isSp) lineHeight * factor else lineHeight,
        )
    } else {
        this // keep as-is
    }

    // The `when` has no else branch, so a new SectionType must be handled here to compile.
    SectionType.SWIM_LANE_SQUARE,
    SectionType.SWIM_LANE_RECTANGLE -> this // keep as-is
}
