/*
 * Lists every possible bottom-bar tab with its view id, label, Lottie animation and fragment
 * class, and turns a constant into a BottomBarItem. TodayEom and Today share an item id, animation
 * and fragment and differ only in label, so lookups by id cannot tell them apart. Popular, JustIn
 * and TvGuide all open ArticlesFeedFragment.
 */
package nl.pellatix.edition.ui.view.shared.bottomnav

import androidx.fragment.app.Fragment

import be.pellatix.android.news.mobilevk.R

import kotlin.reflect.KClass

import nl.pellatix.edition.ui.SearchFragment
import nl.pellatix.edition.ui.eom.SlimEditionFragment
import nl.pellatix.edition.ui.livefeed.ArticlesFeedFragment
import nl.pellatix.edition.ui.livefeed.TodayArticlesFeedFragment
import nl.pellatix.edition.ui.menu.LiveServiceMenuContainerFragment

enum class BottomBarItemType(
    val itemId: Int,
    var titleResId: Int,
    private val animationId: Int,
    private val fragmentClass: KClass<out Fragment>
) {
    TodayEom(R.id.tabbar_today,
        R.string.LiveViewer_today_alternativeTitle,
        R.raw.lottie_icon_today,
        TodayArticlesFeedFragment::class),
    Today(R.id.tabbar_today,
        R.string.LiveViewer_today_title,
        R.raw.lottie_icon_today,
        TodayArticlesFeedFragment::class),

    Popular(R.id.tabbar_popular,
        R.string.LiveViewer_popular_title,
        R.raw.lottie_icon_popular,
        ArticlesFeedFragment::class),

    Edition(R.id.tabbar_edition,
        R.string.Eom_Tabbar_Title,
        R.raw.lottie_icon_edition,
        SlimEditionFragment::class),

    JustIn(R.id.tabbar_just_in,
        R.string.LiveViewer_justIn_title,
        R.raw.lottie_icon_just_in,
        ArticlesFeedFragment::class),

    TvGuide(R.id.tabbar_tv_guide,
        R.string.LiveViewer_tvGuide_title,
        R.raw.lottie_icon_tv_guide,
        ArticlesFeedFragment::class),

    Search(R.id.tabbar_search,
        R.string.Menu_live_search_title,
        R.raw.lottie_icon_search,
        SearchFragment::class),

    Menu(R.id.tabbar_menu,
        R.string.Menu_navigation_tabTitle,
        R.raw.lottie_icon_more,
        LiveServiceMenuContainerFragment::class);

    /**
     * Arguments are passed positionally in BottomBarItem's constructor order: id, label,
     * animation, fragment.
     */
    fun toBottomBarItem() = BottomBarItem(
        itemId,
        titleResId,
        animationId,
        fragmentClass
    )
}
