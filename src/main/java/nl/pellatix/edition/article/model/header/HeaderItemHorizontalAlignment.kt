package nl.pellatix.edition.article.model.header

import androidx.compose.ui.Alignment

/**
 * Horizontal place of a row of header items; [FullWidth] items span the content width and start
 * aligned.
 */
enum class HeaderItemHorizontalAlignment {
    Start,
    Center,
    End,
    FullWidth,
}

fun HeaderItemHorizontalAlignment.toHorizontalAlignment(): Alignment.Horizontal = when (this) {
    HeaderItemHorizontalAlignment.Start,
    HeaderItemHorizontalAlignment.FullWidth,
    -> Alignment.Start

    HeaderItemHorizontalAlignment.Center -> Alignment.CenterHorizontally
    HeaderItemHorizontalAlignment.End -> Alignment.End
}
