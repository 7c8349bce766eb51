/*
 * Shows search teasers as a list in which every row is a FrameLayout. On each bind, the row is
 * emptied and refilled with flexbox views built from the teaser. It uses one factory, whose
 * default types are registered with the shared text style parser. New data replaces the whole
 * list. Each holder remembers the teaser it last bound, so a tap on the row reports that teaser
 * through SearchCallbacks.
 */
package nl.pellatix.edition.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.edition.ui.eom.FlexboxViewBinder
import nl.pellatix.edition.util.flexbox.ExtendableFlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexboxHelper
import nl.pellatix.edition.util.flexbox.TextStyleParser

class SearchTeaserAdapter(
	initialData: List<SlimTeaser>,
	rootUrl: String,
	private val parser: TextStyleParser,
	private val callbacks: SearchCallbacks
) : RecyclerView.Adapter<SearchTeaserAdapter.SearchTeaserViewHolder>() {

	private val parserDensity = parser.density
	private val factory: FlexViewFactory = ExtendableFlexViewFactory(rootUrl).apply { FlexboxHelper.registerDefaultTypes(this, parser) }
	private var data = initialData

	/**
	 * A list equal to the current one does nothing. Any other list triggers a full refresh and
	 * notifies the parser.
	 */
	fun setData(value: List<SlimTeaser>) {
		if (data != value) {
			data = value
			notifyDataSetChanged()
			parser.onDataSetChanged()
		}
	}

	init {
		setHasStableIds(false)
	}

	override fun getItemId(position: Int): Long {
		return data[position].hashCode().toLong()
	}

	override fun getItemCount(): Int {
		return data.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTeaserViewHolder {
		val container = FrameLayout(parent.context).also {
			it.layoutParams = RecyclerView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		}
		return SearchTeaserViewHolder(container, callbacks)
	}

	override fun onBindViewHolder(holder: SearchTeaserViewHolder, position: Int) {
		val container = holder.itemView as FrameLayout
		// A recycled container still holds the previous teaser's views, so it must be cleared
		// before binding again.
		container.removeAllViews()
		val teaser = data[position]
		// Set before binding, so the click listener reports the teaser now shown in this row.
		holder.teaser = teaser
		FlexboxViewBinder.bindView(container, teaser, factory, parserDensity, null)
	}

	class SearchTeaserViewHolder(
		itemView: View,
		callbacks: SearchCallbacks
	) : RecyclerView.ViewHolder(itemView) {

		/**
		 * Stays null until the first bind, so a tap before then is ignored.
		 */
		var teaser: SlimTeaser? = null

		init {
			itemView.setOnClickListener {
				teaser?.let(callbacks::onTeaserSelected)
			}
		}
	}
}
