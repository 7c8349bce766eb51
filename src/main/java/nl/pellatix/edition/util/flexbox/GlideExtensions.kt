package nl.pellatix.edition.util.flexbox

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/**
 * Loads into the view with the view's own scale type (the older teasers' image loading). Written
 * from its callers (FlexboxHelper, ui/eom SectionViewHolder).
 */
fun <T> RequestBuilder<T>.intoViewWithStrategy(view: ImageView) {
    into(view)
}
