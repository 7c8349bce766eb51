/*
 * Reads the bottom-bar item names from a string array resource, chosen by the
 * use_edition_on_mobile feature toggle. Each name becomes a BottomBarItemType and then a
 * BottomBarItem. The adapter then inflates one clickable view per item. The list is built on first
 * access and then kept. Clicks go to the supplied callback with the item's position and the item.
 */
package nl.pellatix.edition.ui.view.shared.bottomnav

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import com.airbnb.lottie.LottieAnimationView

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.R as EditionR
import nl.pellatix.edition.featuretoggle.featureToggle
import nl.pellatix.edition.util.extensions.setScaleOnTouch

import org.jetbrains.anko.textResource

class BottomBarItemAdapter(
    private val context: Context,
    private val onClickListener: (position: Int, item: BottomBarItem) -> Unit,
    @StringRes private val menuTitleResource: Int
) : ItemAdapter<BottomBarItem> {

    /**
     * Each array entry must exactly equal an enum constant's name; otherwise valueOf throws
     * IllegalArgumentException.
     */
    private val bottomItems: List<BottomBarItem> by lazy {
        featureToggle(
            "use_edition_on_mobile",
            disabled = R.array.bottom_bar_items,
            enabled = R.array.bottom_bar_items_eom)
            .let(context.resources::getStringArray)
            .map(BottomBarItemType::valueOf)
            .map(::applyMenuTitleResource)
            .map(BottomBarItemType::toBottomBarItem)
    }

    /**
     * Matches by view id, so TodayEom and Today both resolve to the first item with tabbar_today;
     * returns -1 when no item has the id.
     */
    fun indexOfItem(type: BottomBarItemType) =
        bottomItems.indexOfFirst { it.viewId == type.itemId }

    override fun getItems(): List<BottomBarItem> = bottomItems

    fun getItemAt(position : Int): BottomBarItem {
        return bottomItems[position]
    }

    override fun createItemView(container: ViewGroup, position: Int): View {
        val item = getItemAt(position)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.component_bottom_navigation_item, container, false).apply {
            id = item.viewId

            findViewById<TextView>(EditionR.id.textLabel)!!.apply {
                textResource = item.labelResourceId
            }

            findViewById<LottieAnimationView>(EditionR.id.imageIcon)!!.apply {
                setAnimation(item.animationRes)
            }

            setOnClickListener {
                onClickListener(position, item)
            }
            // Touch scaling is applied to the icon view inside the inflated item.
            setScaleOnTouch(this, findViewById(EditionR.id.imageIcon), true)
        }
    }

    /**
     * Mutates the enum constant itself, so the Menu label set here persists for every later use of
     * BottomBarItemType.Menu.
     */
    private fun applyMenuTitleResource(itemType: BottomBarItemType) = itemType.apply {
        if (itemId == BottomBarItemType.Menu.itemId) {
            titleResId = menuTitleResource
        }
    }
}
