/*
 * A vertical layout that shows Outbrain recommendations as rows of a RecyclerView and sends every
 * tap to an OutbrainClickHandler. The Factory's create builds the view, and its init creates the
 * adapter, inflates the layout through a themed context, attaches adapter and divider to the list,
 * then wires the click callbacks. Assigning recommendations replaces the adapter's list and
 * rebinds every row. Binding a row registers it for per-listing viewability, fills its texts,
 * loads its images asynchronously and forwards row, disclosure and header clicks to the handler
 * with the clicked view's context.
 */
package be.pellatix.advertising.banner.outbrain.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.SimpleItemDecorator
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.outbrain.Outbrain
import be.pellatix.advertising.banner.outbrain.OutbrainClickHandler
import be.pellatix.advertising.banner.outbrain.R
import be.pellatix.advertising.banner.outbrain.databinding.ItemOutbrainRecommendationBinding
import be.pellatix.advertising.banner.outbrain.databinding.ViewOutbrainBinding
import be.pellatix.advertising.banner.outbrain.model.Recommendation

import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.Viewability.OBFrameLayout

/**
 * ViewConstructor is suppressed because the required dependencies mean the view can't be inflated
 * from XML, and NotifyDataSetChanged because each assignment replaces the whole list.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class OutbrainAd(
    context: Context,
    imageLoader: ImageLoader,
    private val outbrainClickHandler: OutbrainClickHandler,
    private val performanceTracker: PerformanceTracker?,
    obRequest: OBRequest,
    outbrain: Outbrain,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Created in init before initialiseRecyclerView and addListeners, which both read it.
     */
    private val recommendationsAdapter: RecommendationsAdapter
    private val binding: ViewOutbrainBinding

    /**
     * The order matters: the adapter and binding must be assigned before the two helper calls that
     * read them.
     */
    init {
        recommendationsAdapter = RecommendationsAdapter(imageLoader, obRequest, outbrain)
        contentDescription = "OutbrainAd"
        // Reserves the default height so the view takes up space even while it has no rows.
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.outbrain_default_height)
        orientation = VERTICAL
        val themedContext = getThemedContext(context)
        // Inflated with the themed context so the layout's styled attributes resolve against the
        // Outbrain theme rather than the host's.
        binding = ViewOutbrainBinding.inflate(LayoutInflater.from(themedContext), this)
        initialiseRecyclerView(this, themedContext)
        addListeners()
    }

    /**
     * Has no storage of its own and reads and writes the adapter's list, so each assignment
     * triggers a full rebind.
     */
    internal var recommendations: List<Recommendation>
        get() = recommendationsAdapter.recommendations
        set(value) {
            recommendationsAdapter.recommendations = value
        }

    /**
     * The lambdas pass on the tapped view so the handler receives that view's context.
     */
    private fun addListeners() {
        recommendationsAdapter.recommendationCallback = { target, recommendation ->
            outbrainClickHandler.recommendationClicked(target.context, recommendation)
        }
        recommendationsAdapter.disclosureCallback = { target, url ->
            outbrainClickHandler.disclosureClicked(target.context, url)
        }
        binding.headerContainer.setOnClickListener {
            outbrainClickHandler.outbrainLogoClicked(it.context)
        }
    }

    private class RecommendationsAdapter(
        private val imageLoader: ImageLoader,
        private val obRequest: OBRequest,
        private val outbrain: Outbrain
    ) : RecyclerView.Adapter<RecommendationsAdapter.RecommendationsViewHolder>() {

        /**
         * Reassigning even the same list still notifies, so every visible row is rebound.
         */
        var recommendations: List<Recommendation> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var recommendationCallback: ((View, Recommendation) -> Unit)? = null
        var disclosureCallback: ((View, String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationsViewHolder {
            val itemBinding = ItemOutbrainRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendationsViewHolder(itemBinding)
        }

        override fun getItemCount() = recommendations.size

        override fun onBindViewHolder(holder: RecommendationsViewHolder, position: Int) {
            val recommendation = recommendations[position]

            // Every bound row is registered with its own recommendation, because holders are
            // reused for different rows.
            outbrain.configureViewabilityPerListingFor(
                holder.recommendationContainer,
                recommendation.obRecommendation
            )

            holder.advertisementTextView.text = holder.itemView.context.getString(
                R.string.outbrain_recommendation_advertisement_label
            )
            holder.titleTextView.text = recommendation.title
            holder.sourceTextView.text = recommendation.source

            val imageUrl = recommendation.imageUrl
            // Clearing the drawable and tagging the holder with the URL stops a recycled holder
            // from showing another row's image. If the holder showed row 0 with URL A and is
            // rebound to row 5 with URL B, A's late callback finds tag B and is ignored. A null
            // URL leaves the image empty.
            holder.imageView.setImageDrawable(null)
            holder.imageView.tag = imageUrl
            if (imageUrl != null) {
                imageLoader.loadImage(imageUrl) {
                    if (holder.imageView.tag == imageUrl) {
                        holder.imageView.setImageDrawable(it)
                    }
                }
            }

            // Replaced on each bind so the click carries the recommendation currently shown in
            // this holder.
            holder.recommendationContainer.setOnClickListener {
                recommendationCallback?.invoke(it, recommendation)
            }

            // The disclosure icon is shown only for paid recommendations that ask for it, and both
            // disclosure URLs are asserted non-null in that case. The container becomes visible
            // only when the icon drawable is delivered.
            if (recommendation.isPaid && recommendation.shouldDisplayDisclosureIcon) {
                imageLoader.loadImage(recommendation.disclosureImageUrl!!) { drawable ->
                    holder.disclosureContainer.isVisible = true
                    holder.disclosureImageView.setImageDrawable(drawable)
                    holder.disclosureContainer.setOnClickListener { view ->
                        disclosureCallback?.invoke(view, recommendation.disclosureClickUrl!!)
                    }
                }
            } else {
                // Hidden explicitly because a recycled holder may still show the container from a
                // paid row.
                holder.disclosureContainer.isVisible = false
            }
        }

        /**
         * Caches the binding's views once per holder so bind doesn't look them up again.
         */
        class RecommendationsViewHolder(itemBinding: ItemOutbrainRecommendationBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val recommendationContainer: OBFrameLayout = itemBinding.recommendationContainer
            val imageView: ImageView = itemBinding.imageView
            val disclosureImageView: ImageView = itemBinding.disclosureImageView
            val disclosureContainer: FrameLayout = itemBinding.disclosureContainer
            val titleTextView: TextView = itemBinding.titleTextView
            val sourceTextView: TextView = itemBinding.sourceTextView
            val advertisementTextView: TextView = itemBinding.advertisementTextView
        }
    }

    /**
     * Builds the view with default attributes and style, the only construction path for code
     * outside this class.
     */
    companion object Factory {
        fun create(
            context: Context,
            imageLoader: ImageLoader,
            outbrainClickHandler: OutbrainClickHandler,
            performanceTracker: PerformanceTracker?,
            obRequest: OBRequest,
            outbrain: Outbrain
        ): OutbrainAd {
            return OutbrainAd(context, imageLoader, outbrainClickHandler, performanceTracker, obRequest, outbrain)
        }

        /**
         * If the host theme defines outbrainTheme, its resolved data value is used as the theme
         * resource. Otherwise Theme_Target_Outbrain is used.
         */
        private fun getThemedContext(context: Context): ContextThemeWrapper {
            val typedValue = TypedValue()
            val themeResId = if (context.theme.resolveAttribute(R.attr.outbrainTheme, typedValue, true)) {
                typedValue.data
            } else {
                R.style.Theme_Target_Outbrain
            }
            return ContextThemeWrapper(context, themeResId)
        }

        private fun initialiseRecyclerView(
            ad: OutbrainAd,
            wrapper: ContextThemeWrapper
        ) {
            with(ad.binding.recommendationsRecyclerView) {
                adapter = ad.recommendationsAdapter

                // The divider is loaded with the wrapper's theme so any theme attributes in the
                // drawable resolve. The non-null assertion requires the resource to load.
                addItemDecoration(
                    SimpleItemDecorator(ResourcesCompat.getDrawable(resources, R.drawable.outbrain_divider, wrapper.theme)!!)
                )
            }
        }
    }
}
