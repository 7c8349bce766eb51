package nl.pellatix.edition.ui

import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's own binding adapters that the committed *BindingImpl classes call (written from those callers: the
 * goal-alert team, selected-team and league rows, the webcare form).
 */
object DataBindingAdapters {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** A required field's hint: its text with the required marker. */
    @BindingAdapter("requiredMarkerHint")
    @JvmStatic
    fun bindRequiredMarkerHint(view: TextInputLayout, @StringRes hint: Int) {
        view.hint = view.context.getString(hint) + " *"
    }
}
