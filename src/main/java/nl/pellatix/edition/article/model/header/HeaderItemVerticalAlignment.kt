package nl.pellatix.edition.article.model.header

import androidx.compose.ui.Alignment

/**
 * Vertical place of the header items laid over an overlay header's image.
 */
enum class HeaderItemVerticalAlignment {
    Top,
    Center,
    Bottom,
}

fun HeaderItemVerticalAlignment.toBoxAlignment(): Alignment = when (this) {
    HeaderItemVerticalAlignment.Top -> Alignment.TopStart
    HeaderItemVerticalAlignment.Center -> Alignment.CenterStart
    HeaderItemVerticalAlignment.Bottom -> Alignment.BottomStart
}
