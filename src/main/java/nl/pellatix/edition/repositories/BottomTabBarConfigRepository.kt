/*
 * Gives the bottom tab bar its items from BottomTabBarConfig. It keeps the selected tab as a
 * Compose MutableState index into that list, so composables that read it recompose on a new
 * selection. A tab is selected by position, or by a fragment class that is mapped to a destination
 * type and then to that type's position. It also maps each destination type to a title string and
 * a raw animation resource. One instance is bound as a singleton for the app.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilevk.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import nl.pellatix.edition.business.BottomTabBarConfig
import nl.pellatix.edition.ui.components.bottomnav.BottomBarDestinationType

/**
 * The older phone shell's bottom tab bar: its items and the selected tab, shared by the
 * activity's view model and the bar's view model. Written from its callers
 * (LiveContainerViewModel, BottomTabBarViewModel, EomViewModel).
 */
interface BottomTabBarConfigRepository {
    /**
     * An index into getItems(). Setting it by position does no range check.
     */
    val selectedTabState: MutableState<Int>
    fun getItems(): List<BottomBarDestinationType>
    fun selectBottomTabBarByPosition(position: Int)
    fun selectBottomTabBarByClass(fragmentClass: KClass<out Fragment>)
    fun getStringFromSectionType(type: BottomBarDestinationType): String
    fun getAnimationResourceFromSectionType(type: BottomBarDestinationType): Int
}

@Singleton
class BottomTabBarConfigRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : BottomTabBarConfigRepository {
    /**
     * Starts at 0, the first item of the bar.
     */
    override val selectedTabState: MutableState<Int> = mutableStateOf(0)

    override fun getItems(): List<BottomBarDestinationType> = BottomTabBarConfig.bottomBarItems

    /**
     * Writes the position as given, so callers must pass an index within getItems().
     */
    override fun selectBottomTabBarByPosition(position: Int) {
        selectedTabState.value = position
    }

    override fun selectBottomTabBarByClass(fragmentClass: KClass<out Fragment>) {
        // Matches by the simple class name as a string, so renaming one of these fragments sends
        // it to Today, as any other fragment is.
        val type = when (fragmentClass.simpleName) {
            "SlimEditionFragment" -> BottomBarDestinationType.Edition
            "ComposeSearchFragment" -> BottomBarDestinationType.Search
            "SectionsFragment" -> BottomBarDestinationType.Sections
            else -> BottomBarDestinationType.Today
        }
        // If the type is not in the bar, indexOf gives -1 and the selection stays unchanged. For
        // example, with items [Today, Edition, Search], SectionsFragment gives -1 and nothing
        // changes.
        getItems().indexOf(type).takeIf { it >= 0 }?.let { selectBottomTabBarByPosition(it) }
    }

    /**
     * The when is exhaustive over BottomBarDestinationType, so a new type needs a string here
     * before this compiles.
     */
    override fun getStringFromSectionType(type: BottomBarDestinationType): String = context.getString(
        when (type) {
            BottomBarDestinationType.Today -> R.string.LiveViewer_today_title
            BottomBarDestinationType.Popular -> R.string.LiveViewer_popular_title
            BottomBarDestinationType.Edition -> R.string.Eom_Tabbar_Title
            BottomBarDestinationType.JustIn -> R.string.LiveViewer_justIn_title
            BottomBarDestinationType.TvGuide -> R.string.LiveViewer_tvGuide_title
            BottomBarDestinationType.Search -> R.string.Menu_live_search_title
            BottomBarDestinationType.Sections -> R.string.LiveFeed_sections_title
            BottomBarDestinationType.WebView -> R.string.LiveViewer_specials_title
        }
    )

    /**
     * Exhaustive like the string mapping: every destination type needs an animation resource here.
     */
    override fun getAnimationResourceFromSectionType(type: BottomBarDestinationType): Int = when (type) {
        BottomBarDestinationType.Today -> R.raw.lottie_icon_today
        BottomBarDestinationType.Popular -> R.raw.lottie_icon_popular
        BottomBarDestinationType.Edition -> R.raw.lottie_icon_edition
        BottomBarDestinationType.JustIn -> R.raw.lottie_icon_just_in
        BottomBarDestinationType.TvGuide -> R.raw.lottie_icon_tv_guide
        BottomBarDestinationType.Search -> R.raw.lottie_icon_search
        BottomBarDestinationType.Sections -> R.raw.lottie_icon_sections
        BottomBarDestinationType.WebView -> R.raw.lottie_icon_specials
    }
}

@Module
@InstallIn(SingletonComponent::class)
interface BottomTabBarConfigModule {
    /**
     * Lets callers inject the interface and get the singleton implementation.
     */
    @Binds
    fun bindBottomTabBarConfigRepository(impl: BottomTabBarConfigRepositoryImpl): BottomTabBarConfigRepository
}
