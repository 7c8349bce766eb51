/*
 * Describes page-turn swipe effects in an edition. An implementation receives an EffectProgress in
 * onSwiping, which pairs two SectionPositions with a progress value. A SectionPosition locates a
 * page by section index, by page index within that section and by absolute page. Positions are
 * ordered by section first, then page, then progress. EffectProgress.update uses that order so
 * that fromPosition never sorts after toPosition.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.Section

interface SwipeEffect {
    fun onSwiping(effectProgress: EffectProgress)

    data class SectionPosition(
        var sectionIndex: Int,
        var pageIndex: Int,
        var progress: Float,
        var absPage: Int,
        var progressPixels: Int,
    ) : Comparable<SectionPosition> {
        fun setFromTransitionProgress(
            section: Section,
            config: Edition,
            absolutePageIndex: Int,
            progress: Float,
            progressPixels: Int,
        ) {
            // indexOf yields -1 when the page is not in this section; only a null pages list falls
            // back to 0.
            this.pageIndex = section.pages?.indexOf(config.getPageByPageIndex(absolutePageIndex)) ?: 0
            this.sectionIndex = config.sections?.indexOf(section) ?: 0
            this.absPage = absolutePageIndex
            this.progressPixels = progressPixels
            this.progress = progress
        }

        override fun compareTo(other: SectionPosition): Int {
            return when {
                // The difference carries the sign, e.g. section 2 against section 5 gives -3, so
                // earlier sections sort first.
                sectionIndex != other.sectionIndex -> sectionIndex - other.sectionIndex
                pageIndex != other.pageIndex -> pageIndex - other.pageIndex
                // Progress decides only when section and page match; equal or NaN progress gives
                // 0.
                progress < other.progress -> -1
                progress > other.progress -> 1
                else -> 0
            }
        }
    }

    data class EffectProgress(
        var fromPosition: SectionPosition,
        var toPosition: SectionPosition,
        var progress: Float = 0f,
        var useMask: Boolean = true,
        var fromTap: Boolean = false,
        var isReverseScroll: Boolean = false,

        ) {

        fun update(
            fromPosition: SectionPosition,
            toPosition: SectionPosition,
            progress: Float,
            useMask: Boolean,
            fromTap: Boolean,
            isReverseScroll: Boolean,
        ) {
            // Swaps a reversed pair, e.g. from (section 1, page 3) and to (1, 2) are stored as
            // from (1, 2) and to (1, 3); isReverseScroll is kept as passed, not derived from the
            // swap.
            if (fromPosition.compareTo((toPosition)) > 0) {
                this.fromPosition = toPosition
                this.toPosition = fromPosition
            } else {
                this.fromPosition = fromPosition
                this.toPosition = toPosition
            }
            this.progress = progress
            this.useMask = useMask
            this.fromTap = fromTap
            this.isReverseScroll = isReverseScroll
        }

        override fun toString(): String {
            // Shows only the absolute pages of both positions, not their full state.
            return "EffectProgress(fromPosition=${fromPosition.absPage}, toPosition=${toPosition.absPage}, progress=$progress)"
        }
    }
}
