package nl.pellatix.edition.ui.tabletedition

import android.view.View
import androidx.viewpager.widget.ViewPager
import nl.pellatix.edition.ui.tabletedition.widget.SwipeEffect

/**
 * The tablet edition pager's page transformer. During a masked swipe the pages stay in place (the
 * binding model's masks show the turn); a plain scroll moves them as the pager does. Written from
 * its caller (EditionViewerActivity.initViewPager).
 */
class EditionPageTransformer : ViewPager.PageTransformer, SwipeEffect {
    private var useMask = false

    override fun onSwiping(effectProgress: SwipeEffect.EffectProgress) {
        useMask = effectProgress.useMask
    }

    override fun transformPage(page: View, position: Float) {
        page.translationX = if (useMask && position > -1f && position < 1f) -position * page.width else 0f
    }
}
