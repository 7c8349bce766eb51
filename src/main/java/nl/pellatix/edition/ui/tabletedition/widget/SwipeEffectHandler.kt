package nl.pellatix.edition.ui.tabletedition.widget

import androidx.viewpager.widget.ViewPager
import nl.pellatix.data.datamodel.Edition

/**
 * Turns the pager's scrolling, and the animated jumps to a section, into the swipe progress that
 * each added effect receives. Written from its callers (EditionViewerActivity,
 * EditionBindingModel, DataBindingAdapters.sendSwipesTo).
 */
class SwipeEffectHandler : ViewPager.OnPageChangeListener {
    private val effects = ArrayList<SwipeEffect>()
    private var edition: Edition? = null
    private val fromPosition = SwipeEffect.SectionPosition(0, 0, 0f, 0, 0)
    private val toPosition = SwipeEffect.SectionPosition(0, 0, 0f, 0, 0)
    private val effectProgress = SwipeEffect.EffectProgress(fromPosition, toPosition)

    fun setEdition(edition: Edition?) {
        this.edition = edition
    }

    fun addEffect(effect: SwipeEffect) {
        if (effect !in effects) effects.add(effect)
    }

    fun removeEffect(effect: SwipeEffect) {
        effects.remove(effect)
    }

    /** Sends the pager's resting page again, e.g. after a new edition is shown. */
    fun refresh(pager: ViewPager) {
        dispatch(pager.currentItem, pager.currentItem + 1, 0f, 0, useMask = false, fromTap = false)
    }

    /** One frame of an animated jump from page fromIndex to page toIndex. */
    fun onAnimatedScroll(fromIndex: Int, toIndex: Int, fraction: Float) {
        dispatch(fromIndex, toIndex, fraction, 0, useMask = true, fromTap = true, isReverseScroll = toIndex < fromIndex)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        dispatch(position, position + 1, positionOffset, positionOffsetPixels, useMask = true, fromTap = false)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    private fun dispatch(
        fromPage: Int,
        toPage: Int,
        progress: Float,
        progressPixels: Int,
        useMask: Boolean,
        fromTap: Boolean,
        isReverseScroll: Boolean = false,
    ) {
        val edition = edition ?: return
        val fromSection = edition.getSectionByPageIndex(fromPage) ?: return
        val toSection = edition.getSectionByPageIndex(toPage) ?: fromSection
        val from = fromPosition.apply { setFromTransitionProgress(fromSection, edition, fromPage, progress, progressPixels) }
        val to = toPosition.apply { setFromTransitionProgress(toSection, edition, toPage, progress, progressPixels) }
        effectProgress.update(from, to, progress, useMask, fromTap, isReverseScroll)
        effects.forEach { it.onSwiping(effectProgress) }
    }
}
