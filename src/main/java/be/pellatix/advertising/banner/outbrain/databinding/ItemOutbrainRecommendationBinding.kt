/*
 * Inflates or wraps the recommendation item layout and looks up all its views once, so callers
 * read them as fields. inflate always ends in bind, which does the lookups.
 */
package be.pellatix.advertising.banner.outbrain.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import be.pellatix.advertising.banner.outbrain.R
import com.outbrain.OBSDK.Viewability.OBFrameLayout

/**
 * View binding of layout/item_outbrain_recommendation.xml.
 */
class ItemOutbrainRecommendationBinding private constructor(
    val root: OBFrameLayout,
    val recommendationContainer: OBFrameLayout,
    val imageView: ImageView,
    val disclosureImageView: ImageView,
    val disclosureContainer: FrameLayout,
    val titleTextView: TextView,
    val sourceTextView: TextView,
    val advertisementTextView: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOutbrainRecommendationBinding {
            // The parent is passed so the root gets layout params fitting that parent, but
            // attaching is left to the next line. The view is added only when asked and when a
            // parent exists.
            val root = inflater.inflate(R.layout.item_outbrain_recommendation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be an OBFrameLayout and also serves as recommendationContainer. Each
         * lookup is asserted non-null, so a layout missing one of these ids throws here, not on
         * later use.
         */
        fun bind(root: View): ItemOutbrainRecommendationBinding = ItemOutbrainRecommendationBinding(
            root as OBFrameLayout,
            root,
            root.findViewById<ImageView>(R.id.imageView)!!,
            root.findViewById<ImageView>(R.id.disclosureImageView)!!,
            root.findViewById<FrameLayout>(R.id.disclosureContainer)!!,
            root.findViewById<TextView>(R.id.titleTextView)!!,
            root.findViewById<TextView>(R.id.sourceTextView)!!,
            root.findViewById<TextView>(R.id.advertisementTextView)!!,
        )
    }
}
