/*
 * Shows teasers in a RecyclerView, each in a FrameLayout as wide as the teaser width, with a
 * height derived from the ratio of its first layer. That height doubles as the view type, so
 * onCreateViewHolder can size new holders from it. onBindViewHolder clears the frame and rebuilds
 * the teaser's views through FlexboxViewBinder, using one shared factory. Replacing the list
 * through setData rebinds every item.
 */
package nl.pellatix.edition.ui.eom

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.eom.SlimFlexBox
import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.edition.util.flexbox.ExtendableFlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexboxHelper
import nl.pellatix.edition.util.flexbox.StyleParser

/**
 * Adapter that binds a list of teasers to [TeaserViewHolder]s and sets up their flex views.
 */
internal class TeaserAdapter(
    initialData: List<SlimTeaser>,
    rootUrl: String,
    private val parser: StyleParser,
    private val teaserWidth: Float,
    private val callbacks: SlimEditionCallbacks,
) : RecyclerView.Adapter<TeaserViewHolder>() {

    private val parserDensity = parser.density
    private val factory: FlexViewFactory =
        ExtendableFlexViewFactory(rootUrl).also {
            // Built once per adapter, so every bind shares the same registered view types.
            FlexboxHelper.registerDefaultTypes(it, parser)
        }

    private var data: List<SlimTeaser> = initialData

    init {
        // Teasers that are equal would share an id from getItemId, so ids are not stable.
        setHasStableIds(false)
    }

    fun setData(value: List<SlimTeaser>) {
        // Equal lists are ignored, which avoids a full rebind and a parser notification.
        if (data != value) {
            data = value
            notifyDataSetChanged()
            parser.onDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long = data[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        // Requires a non-empty layers list whose first entry is a SlimFlexBox. Example: width 926
        // and ratio 0.5 give view type 463, which is the item's height in pixels.
        val ratio = (data[position].layers[0] as SlimFlexBox).dimensionRatio
        return (teaserWidth * ratio).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder {
        val width = teaserWidth.toInt()
        val itemView = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(width, viewType)
        }
        return TeaserViewHolder(itemView, callbacks)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        val itemView = holder.itemView as FrameLayout
        // Recycled frames still hold the previous teaser's views.
        itemView.removeAllViews()
        val teaser = data[position]
        holder.setTeaser(teaser)

        FlexboxViewBinder.bindView(
            itemView,
            teaser,
            factory,
            parserDensity,
            null
        )
    }
}
