package nl.pellatix.edition.ui.dossier

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.edition.databinding.DossierListItemBinding
import nl.pellatix.edition.ui.eom.FlexboxViewBinder
import nl.pellatix.edition.util.flexbox.ExtendableFlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexboxHelper
import nl.pellatix.edition.util.flexbox.TextStyleParser
import nl.pellatix.edition.viewmodel.dossier.DossierViewModel

/**
 * Adapter for displaying dossier teasers in a RecyclerView.
 * Manages the display of teaser items, header view, and handles user interactions.
 *
 * @property viewModel ViewModel containing data and methods for dossier operations
 * @param rootUrl Root URL passed to the flex view factory
 * @property parser Style parser for text formatting
 * @property imageScaleFactor Scale factor for images
 * @property callbacks Interface for handling teaser selection and read more actions
 */
@Suppress("MagicNumber")
class DossierTeaserAdapter(
    private val viewModel: DossierViewModel,
    rootUrl: String,
    private val parser: TextStyleParser,
    private val imageScaleFactor: Float,
    private val callbacks: DossierCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val parserDensity = parser.density

    /**
     * Factory for creating Flex view components
     */
    private val factory: FlexViewFactory = ExtendableFlexViewFactory(rootUrl).also { factory ->
        FlexboxHelper.registerDefaultTypes(factory, parser, imageScaleFactor)
    }

    init {
        setHasStableIds(false)
    }

    /**
     * Ids come from the item's hashCode, so a row keeps its id across refreshes only while its
     * item's hash is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return viewModel.fetchedItems[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // Header view
            FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }.let { DossierHeaderViewHolder(it) }
        } else {
            // Teaser view
            DossierListItemBinding.inflate(LayoutInflater.from(parent.context)).apply {
                // Inflated without a parent, the root has no layout params; these make the row
                // fill the list width.
                root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }.let { DossierTeaserViewHolder(it, callbacks) }
        }
    }

    override fun getItemCount(): Int {
        return viewModel.fetchedItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = viewModel.fetchedItems[position]

        // The header binds item 0 into its FrameLayout. A teaser row binds only a SlimTeaser; for
        // anything else it keeps its previous content and teaser.
        val container = when {
            item is SlimTeaser && holder is DossierTeaserViewHolder -> {
                holder.setTeaser(item)
                val showReadMore = viewModel.showReadMore(position)
                holder.binding.apply {
                    this.showReadMore = showReadMore
                }
                holder.binding.container
            }
            holder is DossierHeaderViewHolder -> {
                holder.itemView as FrameLayout
            }
            else -> null
        }

        container?.apply {
            // Holders are recycled, so the previous item's views must be cleared or they would
            // stack up.
            removeAllViews()
            FlexboxViewBinder.bindView(this, item, factory, parserDensity, null)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header; every other position gets a teaser row, whatever the
        // item's type.
        return if (position == 0) 0 else 1
    }

    /**
     * ViewHolder for the dossier header view
     */
    class DossierHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * ViewHolder for teaser items
     * Handles binding teaser data and managing user interactions
     */
    class DossierTeaserViewHolder(
        val binding: DossierListItemBinding,
        callbacks: DossierCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        private var teaser: SlimTeaser? = null

        init {
            itemView.setOnClickListener {
                // The position is read at click time. Clicks before the first bind are ignored
                // because teaser is still null.
                teaser?.let { callbacks.onTeaserSelected(it, absoluteAdapterPosition) }
            }
            binding.button.readMoreButton.setOnClickListener {
                // The button shows loading before the callback runs; this adapter never resets it.
                binding.button.setLoading(true)
                callbacks.onReadMore()
            }
        }

        /**
         * Updates the displayed teaser data
         * @param teaser The teaser data to display
         */
        fun setTeaser(teaser: SlimTeaser?) {
            this.teaser = teaser
        }
    }
}
