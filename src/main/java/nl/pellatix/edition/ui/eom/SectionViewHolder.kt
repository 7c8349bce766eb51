/*
 * Binds the rows of an edition list: a section row holding its own horizontal teaser list, and two
 * header rows that show cnv info and follow a push-toggle flag from the view model. Each section
 * row builds its parser, adapter and decorations once, then swaps in teasers, colors and title
 * styling on every bind. The full header loads a cover image with Glide and animates it in unless
 * it came from memory.
 */
package nl.pellatix.edition.ui.eom

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import nl.pellatix.data.cnv.model.CnvInfo
import nl.pellatix.data.datamodel.eom.MobileEditionSection
import nl.pellatix.edition.databinding.ListItemEomHeaderBinding
import nl.pellatix.edition.databinding.ListItemEomNaHeaderBinding
import nl.pellatix.edition.databinding.ListItemMobileEditionSectionBinding
import nl.pellatix.edition.domain.eom.getCurrentColor
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.ui.view.LifeCycleAwareViewHolder
import nl.pellatix.edition.util.flexbox.intoViewWithStrategy
import nl.pellatix.edition.util.flexbox.TextStyleParser
import nl.pellatix.edition.viewmodel.eom.EomViewModel

sealed class SectionViewHolder(
        parentLifeCycleOwner: LifecycleOwner,
        itemView: View
) : LifeCycleAwareViewHolder(parentLifeCycleOwner, itemView) {

    internal class SectionViewHolderData(
            parentLifeCycleOwner: LifecycleOwner,
            val binding: ListItemMobileEditionSectionBinding,
            itemView: View,
            pool: RecyclerView.RecycledViewPool,
            rootUrl: String,
            callbacks: SlimEditionCallbacks
    ) : SectionViewHolder(parentLifeCycleOwner, itemView) {

        /**
         * Set on each bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var section: MobileEditionSection

        /**
         * Shared by the title styling in bind and by the teaser adapter, so both use the same
         * responsive scale factor.
         */
        private val textStyleParser = TextStyleParser.createTextStyleParser(
                itemView.context,
                scaleFactor = TeaserScaleFactor.responsiveScaleFactor
        )

        /**
         * Created with an empty list; bind replaces its data each time the holder is reused for
         * another section.
         */
        private val adapter = TeaserAdapter(
                emptyList(),
                rootUrl,
                textStyleParser,
                TeaserScaleFactor.teaserRenderSize,
                callbacks
        )

        init {
            binding.teaserRecycler.adapter = adapter
            // Nested teaser lists share one pool passed in from outside, so teaser views can be
            // reused across section rows.
            binding.teaserRecycler.setRecycledViewPool(pool)
            binding.teaserRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            StartSnapHelper().attachToRecyclerView(binding.teaserRecycler)
        }

        /**
         * Kept as a field because bind recolors it; it must be declared before the init block
         * below, since Kotlin runs initializers in textual order.
         */
        private val decoration = LinePagerIndicatorDecoration(itemView.context)

        init {
            binding.teaserRecycler.addItemDecoration(decoration)
            binding.teaserRecycler.addItemDecoration(TeaserSpacingDecoration())
        }

        fun bind(mobileEditionSection: MobileEditionSection) {
            section = mobileEditionSection
            binding.section = mobileEditionSection
            binding.sectioncolor = getCurrentColor(mobileEditionSection.titleColor)

            // With no title style the plain title is shown; otherwise the style is applied with
            // its background color removed, so the title gets text styling but no background fill.
            val titleTextStyle = section.titleTextStyle
            binding.sectionTitle.text =
                    if (titleTextStyle == null) {
                        section.title
                    } else {
                        textStyleParser.applyStyling(
                                section.title,
                                titleTextStyle.copy(backgroundColor = null),
                                section
                        )
                    }

            // Teasers and indicator colors are refreshed on every bind because this holder is
            // recycled between sections.
            adapter.setData(section.teasers)
            decoration.setColorActive(getCurrentColor(section.indicatorActiveColor))
            decoration.setColorInactive(getCurrentColor(section.indicatorColor))
            itemView.invalidate()
            // Applies the data-binding values now rather than on the next frame, so a recycled row
            // never shows the previous section's values.
            binding.executePendingBindings()
        }
    }

    /**
     * Header row for cnv info; viewModel is only used at construction to start observing the
     * push-toggle flag.
     */
    internal class HeaderViewHolder(
            parentLifeCycleOwner: LifecycleOwner,
            viewModel: EomViewModel,
            private val binding: ListItemEomHeaderBinding,
            itemView: View
    ) : SectionViewHolder(parentLifeCycleOwner, itemView) {
        companion object {
            private const val ANIMATION_DURATION = 400L
        }

        init {
            viewModel.showEomPushToggleLiveData.observe(this, Observer { showEomPushToggles ->
                binding.showPushToggles = showEomPushToggles
            })
        }

        fun bind(cnvInfo: CnvInfo, editionInfo: String) {
            // With the cnv-enabled toggle off, bind changes nothing, so the header keeps whatever
            // the binding already holds.
            if (isFeatureToggled("cnv-enabled")) {
                binding.cnvInfo = cnvInfo
                binding.title.text = HtmlCompat.fromHtml(cnvInfo.cnvNavigationText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Both start fully transparent and only become visible from the listener below
                // once a resource is ready; after a failed load they stay transparent.
                binding.image.alpha = 0f
                binding.overlay.alpha = 0f

                val cnv = cnvInfo.cnv
                val glide =
                        if (cnv != null && cnv.cnvCoverImageUrl?.startsWith("file://") == true) {
                            Glide.with(binding.image).load(Uri.parse(cnv.cnvCoverImageUrl))
                        } else {
                            Glide.with(binding.image).load(cnvInfo.cnv?.cnvCoverImageUrl)
                        }
                glide
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                // Only animate images on their first load from outside the memory cache
                                if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
                                    // For example, a memory-cache hit sets the image to 1 and the
                                    // overlay to 0.2 at once, with no movement.
                                    binding.image.alpha = 1f
                                    binding.overlay.alpha = 0.2f
                                } else {
                                    binding.image.animateViewWithAlpha(1f)
                                    binding.overlay.animateViewWithAlpha(0.2f)
                                }
                                // False lets Glide put the drawable into the target itself; the
                                // listener only adjusts alpha and motion.
                                return false
                            }
                        })
                        .intoViewWithStrategy(binding.image)
            }
        }

        /**
         * Starts the view 20 px left, 10 px down and rotated 4 degrees, then animates back to zero
         * while fading to the given alpha over 400 ms.
         */
        private fun View.animateViewWithAlpha(alpha: Float) {
            translationX = -20f
            translationY = 10f
            rotation = 4f
            animate()
                    .setDuration(ANIMATION_DURATION)
                    .translationX(0f)
                    .translationY(0f)
                    .rotation(0f)
                    .alpha(alpha)
                    .start()
        }
    }

    /**
     * Simpler header row: binds cnv info straight to the layout, without the feature toggle or
     * image load, and follows the same push-toggle flag.
     */
    internal class NoCnvHeaderViewHolder(
            parentLifeCycleOwner: LifecycleOwner,
            viewModel: EomViewModel,
            private val binding: ListItemEomNaHeaderBinding,
            itemView: View
    ) : SectionViewHolder(parentLifeCycleOwner, itemView) {

        init {
            viewModel.showEomPushToggleLiveData.observe(this, Observer { showEomPushToggles ->
                binding.showPushToggles = showEomPushToggles
            })
        }

        fun bind(cnv: CnvInfo) {
            binding.cnvInfo = cnv
        }
    }
}
