/*
 * Shows article images as a swipeable, zoomable full-screen gallery. createIntent packs the
 * selected image, the full image list and a storage path prefix into extras, and onCreate reads
 * them back before it builds a ViewPager2 backed by PagerAdapterImpl. For each page the adapter
 * builds a coloured caption and credit text and a counter string, then passes them to
 * ImageViewHolder. The holder resolves the image location through EditionResourceLocator.imageUri
 * and loads it into a SubsamplingScaleImageView. It remembers the last text and source it was
 * given, so rebinding the same image does not reload it.
 */
package nl.pellatix.edition.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.pspdfkit.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.articledetail.ArticleImage
import nl.pellatix.edition.repositories.article.EditionResourceLocator
import nl.pellatix.edition.repositories.article.imageUri

class PhotoCarouselActivity : AppCompatActivity() {

    private lateinit var pager: ViewPager2

    private lateinit var storagePathPrefix: String
    private lateinit var image: ArticleImage
    private lateinit var images: List<ArticleImage>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If any required extra is absent, the activity finishes and returns before the pager is
        // built, so the lateinit fields are never read while still unset.
        storagePathPrefix = intent.getStringExtra(EXTRA_STORAGE_PATH_PREFIX) ?: run {
            finishWithBadExtras()
            return
        }
        image = intent.getParcelableExtra(EXTRA_SELECTED_IMAGE) ?: run {
            finishWithBadExtras()
            return
        }
        images = intent.getParcelableArrayListExtra<ArticleImage>(EXTRA_ALL_IMAGES) ?: run {
            finishWithBadExtras()
            return
        }
        // An empty list falls back to the selected image alone, so the pager has at least one page
        // to show.
        if (images.isEmpty()) {
            images = listOf(image)
        }

        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Images: $images, selected: $image", null, TolbaakenLogLevel.Debug) }

        pager = ViewPager2(this)

        pager.adapter = PagerAdapterImpl(images, storagePathPrefix)

        // The opening page is found by comparing src values, not whole image objects; for example,
        // if the second of three images has the selected src, the pager opens at position 1.
        val initialPosition = images.indexOfFirst { it.src == image.src }
        pager.setCurrentItem(initialPosition)

        setContentView(pager)
    }

    private fun finishWithBadExtras() {
        finish()
    }

    /**
     * Turns each position in the fixed image list into one gallery page and supplies the text
     * shown on that page.
     */
    class PagerAdapterImpl(
        private val images: List<ArticleImage>,
        private val storagePathPrefix: String,
    ) : RecyclerView.Adapter<ImageViewHolder>() {

        /**
         * Stable ids let RecyclerView match existing pages to items through getItemId when it
         * rebinds them.
         */
        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val image = images[position]
            val context = holder.itemView.context
            // The counter is 1-based: position 2 in a list of 5 images shows "3/5".
            val attribution = attributionForImage(context, image)

            Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Bind position $position to $image", null, TolbaakenLogLevel.Debug) }

            holder.setImageInfo(
                attribution = attribution,
                imageSource = image.src.url,
                storagePathPrefix = storagePathPrefix,
                storagePath = image.src.storagePath,
                counterText = "${position+1}/${images.size}"
            )
        }

        override fun getItemId(position: Int): Long {
            // Stable ID derived from the image URL
            return images[position].src.url.hashCode().toLong()
        }

        override fun getItemCount(): Int {
            // A list of n images reports n pages, and an empty list reports 1.
            return images.size.let { if (it == 0) 1 else it }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(be.pellatix.android.news.mobilevk.R.layout.component_gallery_item, parent, false)
            return ImageViewHolder(itemView)
        }

        /**
         * Caption and credit each get their own colour span. With caption "Dusk" and credit
         * "Staff" the text is "Dusk Staff", with the caption span over 0..4 and the credit span
         * over 5..10. If the caption is null, the text starts with a space.
         */
        private fun attributionForImage(context: Context, image: ArticleImage): CharSequence {
            val result = SpannableStringBuilder()

            if (image.caption != null) {
                result.append(image.caption)
                result.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                    be.pellatix.android.news.mobilevk.R.color.photo_carousel_caption_text)), 0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (image.credit != null) {
                // The separating space is appended before the credit span's start is taken, so the
                // space stays uncoloured.
                result.append(" ")
                val start = result.length
                result.append(image.credit)
                result.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                    be.pellatix.android.news.mobilevk.R.color.photo_carousel_credit_text)), start, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return result
        }
    }

    /**
     * Holds the views of one gallery page and updates them only when the bound values change.
     */
    class ImageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val imageView: SubsamplingScaleImageView =
            itemView.findViewById<SubsamplingScaleImageView>(R.id.image)!!.apply {
                // The zoom limit scales with screen density; at density 2.0 the maximum scale is
                // 6.
                maxScale = resources.displayMetrics.density * MAX_ZOOM
            }
        private val textView: TextView = itemView.findViewById<TextView>(be.pellatix.android.news.mobilevk.R.id.image_attribution)!!
        private val counterView: TextView = itemView.findViewById<TextView>(be.pellatix.android.news.mobilevk.R.id.image_counter)!!

        /**
         * These hold the last values applied to this holder, so they can be compared with the next
         * bind.
         */
        private var attribution: CharSequence? = null
        private var imageSource: String? = null

        fun setImageInfo(
            attribution: CharSequence,
            imageSource: String,
            storagePathPrefix: String,
            storagePath: String?,
            counterText: String,
        ) {
            Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Set image text: $counterText", null, TolbaakenLogLevel.Debug) }

            // TextUtils.equals compares the characters of both texts and also accepts the null
            // stored before the first bind.
            if (!TextUtils.equals(attribution, this.attribution)) {
                this.attribution = attribution
                this.textView.text = attribution
            }

            // The counter is set on every bind, because the same image can appear at a different
            // position.
            this.counterView.text = counterText

            // The image is loaded only when the source string changes, which avoids reloading a
            // bitmap that is already shown.
            if (imageSource != this.imageSource) {
                this.imageSource = imageSource

                val imageSourceUri = Uri.parse(imageSource)
                Tolbaaken.logger?.let { Tolbaaken.log(it, null,
                    "Setting image source: $imageSourceUri, storagePathPrefix: $storagePathPrefix, storagePath: $storagePath",
                    null, TolbaakenLogLevel.Debug
                ) }

                // Resolves the actual image location from the context, the parsed URL, the prefix
                // and the optional storage path.
                val imageSourceUrl = EditionResourceLocator.imageUri(
                    itemView.context,
                    imageSourceUri,
                    storagePathPrefix,
                    storagePath,
                )
                imageView.setImage(ImageSource.uri(imageSourceUrl))
            }
        }
    }

    companion object {
        private const val MAX_ZOOM = 3f

        private const val EXTRA_STORAGE_PATH_PREFIX = "be.pellatix.android.news.mobilevk.extra_storage_path_prefix"
        private const val EXTRA_SELECTED_IMAGE = "be.pellatix.android.news.mobilevk.extra_selected_image"
        private const val EXTRA_ALL_IMAGES = "be.pellatix.android.news.mobilevk.extra_all_images"

        /**
         * putParcelableArrayListExtra takes an ArrayList, so the array is spread into a new one.
         */
        fun createIntent(image: ArticleImage, images: Array<ArticleImage>, storagePathPrefix: String): Intent {
            return Intent().apply {
                // The explicit component names this activity within that package, so the intent is
                // delivered directly to it.
                component = ComponentName("be.pellatix.android.news.mobilevk", PhotoCarouselActivity::class.java.name)
                putExtra(EXTRA_SELECTED_IMAGE, image)
                putParcelableArrayListExtra(EXTRA_ALL_IMAGES, arrayListOf(*images))
                putExtra(EXTRA_STORAGE_PATH_PREFIX, storagePathPrefix)
            }
        }
    }
}
