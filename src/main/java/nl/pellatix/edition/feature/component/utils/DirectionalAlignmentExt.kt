/*
 * Maps a DirectionalAlignment to layout alignments: two functions read its vertical or horizontal
 * string into a ContentAlignment, and an extension maps its named constants to a Compose vertical
 * alignment.
 */
package nl.pellatix.edition.feature.component.utils

import androidx.compose.ui.Alignment
import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment

/**
 * Matching is exact and case-sensitive; null, or any other string such as "bottom", prints a
 * warning and gives Center.
 */
internal fun getVerticalContentAlignment(alignment: DirectionalAlignment?): ContentAlignment {
    return when (alignment?.vertical) {
        "BOTTOM" -> ContentAlignment.EndOrBottom
        "TOP" -> ContentAlignment.StartOrTop
        "MIDDLE" -> ContentAlignment.Center

        else -> {
            println("Unknown vertical Alignment: ${alignment?.vertical}, using center")
            ContentAlignment.Center
        }
    }
}

/**
 * LEFT and RIGHT reuse the StartOrTop and EndOrBottom values, so one ContentAlignment type serves
 * both axes.
 */
internal fun getHorizontalContentAlignment(alignment: DirectionalAlignment?): ContentAlignment {
    return when (alignment?.horizontal) {
        "CENTER" -> ContentAlignment.Center
        "RIGHT" -> ContentAlignment.EndOrBottom
        "LEFT" -> ContentAlignment.StartOrTop

        else -> {
            println("Unknown horizontal Alignment: ${alignment?.horizontal}, using center")
            ContentAlignment.Center
        }
    }
}

/**
 * Only the row part of the constant counts; null or any other value gives Bottom, not center.
 */
internal fun DirectionalAlignment?.getVerticalAlignment(): Alignment.Vertical =
    when (this) {
        DirectionalAlignment.TOP_START,
        DirectionalAlignment.TOP_CENTER,
        DirectionalAlignment.TOP_END,
        -> Alignment.Top

        DirectionalAlignment.CENTER_START,
        DirectionalAlignment.CENTER,
        DirectionalAlignment.CENTER_END,
        -> Alignment.CenterVertically

        DirectionalAlignment.BOTTOM_START,
        DirectionalAlignment.BOTTOM_CENTER,
        DirectionalAlignment.BOTTOM_END,
        -> Alignment.Bottom

        else -> Alignment.Bottom
    }
