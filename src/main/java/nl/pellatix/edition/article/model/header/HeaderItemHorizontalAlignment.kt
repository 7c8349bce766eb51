/*
 * Maps a header row's alignment choice onto the four Compose types a layout may need: column
 * alignment, row arrangement, box alignment and text alignment. Every mapping treats FullWidth
 * exactly as Start.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

/**
 * Horizontal place of a row of header items; [FullWidth] items span the content width and start
 * aligned.
 */
enum class HeaderItemHorizontalAlignment {
    Start,
    Center,
    End,
    /**
     * FullWidth has no mapping of its own, since each function sends it to the start value.
     * Spanning the content width is therefore not produced by these functions.
     */
    FullWidth;

    fun toHorizontalAlignment(): Alignment.Horizontal = when (this) {
        Start, FullWidth -> Alignment.Start
        Center -> Alignment.CenterHorizontally
        End -> Alignment.End
    }

    fun toHorizontalArrangement(): Arrangement.Horizontal = when (this) {
        Start, FullWidth -> Arrangement.Start
        Center -> Arrangement.Center
        End -> Arrangement.End
    }

    /**
     * The box alignments are all anchored to the top, and only their horizontal part follows the
     * enum.
     */
    fun toContentAlignment(): Alignment = when (this) {
        Start, FullWidth -> Alignment.TopStart
        Center -> Alignment.TopCenter
        End -> Alignment.TopEnd
    }

    fun toTextAlign(): TextAlign = when (this) {
        Start, FullWidth -> TextAlign.Start
        Center -> TextAlign.Center
        End -> TextAlign.End
    }
}
