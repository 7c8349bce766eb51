package nl.pellatix.edition.article.model.header

import androidx.compose.ui.Alignment

/**
 * Vertical place of the header items laid over an overlay header's image.
 */
enum class HeaderItemVerticalAlignment {
    Top,
    Center,
    Bottom;

    fun toBoxAlignment(): Alignment = when (this) {
        Top -> Alignment.TopStart
        Center -> Alignment.CenterStart
        Bottom -> Alignment.BottomStart
    }
}
